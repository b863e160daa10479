/*
 * Copies views from the activity's inflated layout into the matching fields of an ApplyRefundAct,
 * and clears them again. bind looks up each of fourteen view ids in the source through the Finder
 * and casts each result to the field's declared type. unbind nulls the same fourteen fields.
 * ApplyRefundAct calls ButterKnife.bind(this) right after setContentView, so its fields are usable
 * only after that call.
 */
package com.tortelin.liweile.features.activities.order;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;

public class ApplyRefundAct$$ViewBinder<T extends ApplyRefundAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids makes binding fail with an error
   * naming the quoted field instead of leaving that field null. The cast uses the same description
   * when the found view has an incompatible type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    target.titleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lin_type, "field 'linType'");
    target.linType = finder.castView(view, R.id.lin_type, "field 'linType'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.lin_comment, "field 'linComment'");
    target.linComment = finder.castView(view, R.id.lin_comment, "field 'linComment'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    // Field names do not always follow the id: grid_photo fills gridView and pay_account fills
    // etPayAccount.
    view = finder.findRequiredView(source, R.id.grid_photo, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_photo, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'");
    view = finder.findRequiredView(source, R.id.lin_all, "field 'lin_all'");
    target.lin_all = finder.castView(view, R.id.lin_all, "field 'lin_all'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.pay_account, "field 'etPayAccount'");
    target.etPayAccount = finder.castView(view, R.id.pay_account, "field 'etPayAccount'");
  }

  /**
   * Drops every view reference taken in bind so the target no longer holds views; the order of the
   * assignments has no effect on the result.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.titleRightToolbar = null;
    target.toolbar = null;
    target.linType = null;
    target.tvType = null;
    target.linComment = null;
    target.tvComment = null;
    target.image = null;
    target.gridView = null;
    target.btn_save = null;
    target.etMoney = null;
    target.lin_all = null;
    target.txtPrice = null;
    target.etPayAccount = null;
  }
}
