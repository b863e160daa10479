/*
 * Finds the ten views FragmentMyEmp uses, from its title, toolbar and avatar to the name and phone
 * labels and four clickable rows, and stores each in the matching field; unbind sets all ten back
 * to null.
 */
package com.tortelin.liweile.features.fragment_emp;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;
import com.tortelin.liweile.util.CircularImage;

public class FragmentMyEmp$$ViewBinder<T extends com.tortelin.liweile.features.fragment_emp.FragmentMyEmp> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, so a layout without one of these ids makes binding fail,
    // naming the quoted field.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    target.titleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // castView casts to the field's declared type, so the view under R.id.iv_photo has to be a
    // CircularImage.
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.lv_post, "field 'lvPost'");
    target.lvPost = finder.castView(view, R.id.lv_post, "field 'lvPost'");
    view = finder.findRequiredView(source, R.id.ll_question, "field 'llQuestion'");
    target.llQuestion = finder.castView(view, R.id.ll_question, "field 'llQuestion'");
    // btn_phone is cast to LinearLayout as well, because the field is declared as one, not as a
    // button.
    view = finder.findRequiredView(source, R.id.btn_phone, "field 'btnPhone'");
    target.btnPhone = finder.castView(view, R.id.btn_phone, "field 'btnPhone'");
    view = finder.findRequiredView(source, R.id.lin_my_promo, "field 'linMyPromo'");
    target.linMyPromo = finder.castView(view, R.id.lin_my_promo, "field 'linMyPromo'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
    target.tvTel = finder.castView(view, R.id.tv_tel, "field 'tvTel'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the fragment drop its references to views once its view is
    // destroyed.
    target.title = null;
    target.titleRightToolbar = null;
    target.toolbar = null;
    target.ivPhoto = null;
    target.txtName = null;
    target.lvPost = null;
    target.llQuestion = null;
    target.btnPhone = null;
    target.linMyPromo = null;
    target.tvTel = null;
  }
}
