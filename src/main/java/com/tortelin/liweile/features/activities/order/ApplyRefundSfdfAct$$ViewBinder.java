/*
 * Binds the eight views of ApplyRefundSfdfAct by resource id and releases them again: bind looks
 * up each id in source, casts the view to the field's type and stores it on the target, and unbind
 * sets those same fields back to null. Every lookup goes through findRequiredView, so a layout
 * that lacks any of these ids fails during binding rather than leaving a null field behind.
 */
package com.tortelin.liweile.features.activities.order;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;

public class ApplyRefundSfdfAct$$ViewBinder<T extends com.tortelin.liweile.features.activities.order.ApplyRefundSfdfAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and each find is followed at once by its
    // cast; the quoted field description is the text that names the field in any error for that
    // id.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    target.titleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lin_comment, "field 'linComment'");
    target.linComment = finder.castView(view, R.id.lin_comment, "field 'linComment'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
    view = finder.findRequiredView(source, R.id.lin_all, "field 'lin_all'");
    target.lin_all = finder.castView(view, R.id.lin_all, "field 'lin_all'");
    // The Java field etPayAccount is bound to R.id.pay_account, so the two names differ; renaming
    // either side means changing this pair of lines and the matching @Bind annotation.
    view = finder.findRequiredView(source, R.id.pay_account, "field 'etPayAccount'");
    target.etPayAccount = finder.castView(view, R.id.pay_account, "field 'etPayAccount'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind filled, so the target keeps no view after unbinding; a
    // field added to bind needs a matching null line here.
    target.title = null;
    target.titleRightToolbar = null;
    target.toolbar = null;
    target.linComment = null;
    target.tvComment = null;
    target.btn_save = null;
    target.lin_all = null;
    target.etPayAccount = null;
  }
}
