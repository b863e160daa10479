/*
 * Wires the refund-waiting screen's ten widgets to the activity's fields. bind finds each id in
 * source, casts the view to the field type and stores it on target. unbind sets the same ten
 * fields back to null. It runs inside ButterKnife.bind after the layout is set, and a missing id
 * or wrong view type throws at that point, with the quoted field name in the message.
 */
package com.tortelin.liweile.features.activities.order;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;

/**
 * Assigns target's fields directly, so they must stay non-private in RefundWaitDetailAct.
 */
public class RefundWaitDetailAct$$ViewBinder<T extends com.tortelin.liweile.features.activities.order.RefundWaitDetailAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    target.titleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // Unlike the refund-success binder, there are no success-amount, success-time or container
    // lookups here, because this layout binds only the refund fields.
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
    // tvHelp is bound last, and the activity attaches its click listener right after
    // ButterKnife.bind returns.
    view = finder.findRequiredView(source, R.id.tv_help, "field 'tvHelp'");
    target.tvHelp = finder.castView(view, R.id.tv_help, "field 'tvHelp'");
  }

  @Override
  public void unbind(T target) {
    // Once unbind runs every field is null, so any later view access would fail.
    target.title = null;
    target.titleRightToolbar = null;
    target.toolbar = null;
    target.txtRefundType = null;
    target.txtRefundMoney = null;
    target.txtRefundResult = null;
    target.txtRefundExplain = null;
    target.txtRefundNum = null;
    target.txtRefundTime = null;
    target.tvHelp = null;
  }
}
