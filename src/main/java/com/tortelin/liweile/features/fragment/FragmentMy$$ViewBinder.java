/*
 * Connects the FragmentMy layout to the fragment's view fields. bind looks up each of sixteen
 * views by resource ID under the given source and casts it into the matching field. unbind sets
 * the same sixteen fields back to null. The quoted field names appear only in the messages raised
 * when a view is missing or has the wrong type. bind must run after the layout is inflated, and
 * unbind undoes it when the view is torn down.
 */
package com.tortelin.liweile.features.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;
import com.tortelin.liweile.util.CircularImage;

/**
 * The type parameter is FragmentMy or a subclass, so the binder can write the target's
 * package-private fields directly.
 */
public class FragmentMy$$ViewBinder<T extends FragmentMy> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each found view goes straight to castView
    // before the next lookup replaces it.
    View view;
    // findRequiredView fails with an error naming the field if the ID is absent from the source,
    // so every one of these views must exist in the layout and none is optional.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // castView casts to the field's type. A layout element of another class, such as a TextView
    // where a LinearLayout is expected, fails here with the field name rather than later at first
    // use.
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    target.titleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lin_my_integral, "field 'linMyIntegral'");
    target.linMyIntegral = finder.castView(view, R.id.lin_my_integral, "field 'linMyIntegral'");
    view = finder.findRequiredView(source, R.id.lin_my_promo, "field 'linMyPromo'");
    target.linMyPromo = finder.castView(view, R.id.lin_my_promo, "field 'linMyPromo'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.lv_discount, "field 'lvDiscount'");
    target.lvDiscount = finder.castView(view, R.id.lv_discount, "field 'lvDiscount'");
    view = finder.findRequiredView(source, R.id.lin_no_login, "field 'linNoLogin'");
    target.linNoLogin = finder.castView(view, R.id.lin_no_login, "field 'linNoLogin'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.ll_question, "field 'llQuestion'");
    target.llQuestion = finder.castView(view, R.id.ll_question, "field 'llQuestion'");
    view = finder.findRequiredView(source, R.id.lv_post, "field 'lvPost'");
    target.lvPost = finder.castView(view, R.id.lv_post, "field 'lvPost'");
    view = finder.findRequiredView(source, R.id.btn_phone, "field 'btnPhone'");
    target.btnPhone = finder.castView(view, R.id.btn_phone, "field 'btnPhone'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
    target.tvTel = finder.castView(view, R.id.tv_tel, "field 'tvTel'");
    view = finder.findRequiredView(source, R.id.my_coupon_count, "field 'myCouponCount'");
    target.myCouponCount = finder.castView(view, R.id.my_coupon_count, "field 'myCouponCount'");
  }

  /**
   * Clears each field set in bind, in the same order, so the fragment keeps no references into the
   * old view hierarchy. Fields that bind never set, such as photoOptions, are left untouched.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.titleRightToolbar = null;
    target.toolbar = null;
    target.linMyIntegral = null;
    target.linMyPromo = null;
    target.ivPhoto = null;
    target.lvDiscount = null;
    target.linNoLogin = null;
    target.txtName = null;
    target.llQuestion = null;
    target.lvPost = null;
    target.btnPhone = null;
    target.tvLogin = null;
    target.tvRegister = null;
    target.tvTel = null;
    target.myCouponCount = null;
  }
}
