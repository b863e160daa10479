/*
 * Connects RefundErrorDetailAct's view fields to the views of its content view, and clears them
 * again. bind resolves the thirteen fields in turn. findRequiredView looks each id up in the
 * source and fails with the quoted field description if it is absent. castView then converts the
 * view to the field's type and fails likewise on a mismatch. Because the lookups run in this
 * order, the first missing id stops binding and the later fields stay unset. unbind nulls every
 * field that bind sets.
 */
package com.tortelin.liweile.features.activities.order;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;

public class RefundErrorDetailAct$$ViewBinder<T extends com.tortelin.liweile.features.activities.order.RefundErrorDetailAct> implements ButterKnife.ViewBinder<T> {
  /**
   * source is where views are searched; binding an activity with ButterKnife.bind(this) passes the
   * activity itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    target.titleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The close-section fields are resolved before the refund-section ones, which decides which
    // missing id is reported first.
    view = finder.findRequiredView(source, R.id.txt_close_result, "field 'txtCloseResult'");
    target.txtCloseResult = finder.castView(view, R.id.txt_close_result, "field 'txtCloseResult'");
    view = finder.findRequiredView(source, R.id.txt_close_time, "field 'txtCloseTime'");
    target.txtCloseTime = finder.castView(view, R.id.txt_close_time, "field 'txtCloseTime'");
    view = finder.findRequiredView(source, R.id.txt_close_tip, "field 'txtCloseTip'");
    target.txtCloseTip = finder.castView(view, R.id.txt_close_tip, "field 'txtCloseTip'");
    view = finder.findRequiredView(source, R.id.txt_refund_type, "field 'txtRefundType'");
    target.txtRefundType = finder.castView(view, R.id.txt_refund_type, "field 'txtRefundType'");
    view = finder.findRequiredView(source, R.id.txt_refund_money, "field 'txtRefundMoney'");
    target.txtRefundMoney = finder.castView(view, R.id.txt_refund_money, "field 'txtRefundMoney'");
    view = finder.findRequiredView(source, R.id.txt_refund_result, "field 'txtRefundResult'");
    target.txtRefundResult = finder.castView(view, R.id.txt_refund_result, "field 'txtRefundResult'");
    view = finder.findRequiredView(source, R.id.txt_refund_explain, "field 'txtRefundExplain'");
    target.txtRefundExplain = finder.castView(view, R.id.txt_refund_explain, "field 'txtRefundExplain'");
    view = finder.findRequiredView(source, R.id.txt_refund_num, "field 'txtRefundNum'");
    target.txtRefundNum = finder.castView(view, R.id.txt_refund_num, "field 'txtRefundNum'");
    view = finder.findRequiredView(source, R.id.txt_refund_time, "field 'txtRefundTime'");
    target.txtRefundTime = finder.castView(view, R.id.txt_refund_time, "field 'txtRefundTime'");
    view = finder.findRequiredView(source, R.id.tv_help, "field 'tvHelp'");
    target.tvHelp = finder.castView(view, R.id.tv_help, "field 'tvHelp'");
  }

  /**
   * Every field assigned in bind is nulled here, so a field added to bind must also be cleared
   * here.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.titleRightToolbar = null;
    target.toolbar = null;
    target.txtCloseResult = null;
    target.txtCloseTime = null;
    target.txtCloseTip = null;
    target.txtRefundType = null;
    target.txtRefundMoney = null;
    target.txtRefundResult = null;
    target.txtRefundExplain = null;
    target.txtRefundNum = null;
    target.txtRefundTime = null;
    target.tvHelp = null;
  }
}
