/*
 * Wires the refund-success screen's widgets to the activity's fields. bind looks up each view by
 * id in source, casts it to the field's type and stores it on target. unbind sets the same fifteen
 * fields back to null. ButterKnife runs bind when the activity calls ButterKnife.bind, so the
 * layout must already be set or the lookups fail. The quoted field names are used only in the
 * error raised when a lookup or cast fails.
 */
package com.tortelin.liweile.features.activities.order;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;

/**
 * T is bounded by the activity so bind can assign its package-private fields directly, which means
 * none of those fields can be made private.
 */
public class RefundSuccessDetailAct$$ViewBinder<T extends com.tortelin.liweile.features.activities.order.RefundSuccessDetailAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and only carries the found view to the cast that
    // follows it.
    View view;
    // findRequiredView throws if source has no view with this id, so a layout that lacks any of
    // these ids fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // castView checks the found view against the field's declared type and throws on a mismatch.
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    target.titleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txt_success_money, "field 'txtSuccessMoney'");
    target.txtSuccessMoney = finder.castView(view, R.id.txt_success_money, "field 'txtSuccessMoney'");
    view = finder.findRequiredView(source, R.id.txt_success_time, "field 'txtSuccessTime'");
    target.txtSuccessTime = finder.castView(view, R.id.txt_success_time, "field 'txtSuccessTime'");
    view = finder.findRequiredView(source, R.id.txt_success_direction, "field 'txtSuccessDirection'");
    target.txtSuccessDirection = finder.castView(view, R.id.txt_success_direction, "field 'txtSuccessDirection'");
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
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_help, "field 'tvHelp'");
    target.tvHelp = finder.castView(view, R.id.tv_help, "field 'tvHelp'");
    // The container is looked up last, and the first failing lookup stops bind, so any fields
    // after it stay unset.
    view = finder.findRequiredView(source, R.id.lin_all, "field 'linAll'");
    target.linAll = finder.castView(view, R.id.lin_all, "field 'linAll'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the activity's references to its views, and code that touches
    // them after unbind sees null.
    target.title = null;
    target.titleRightToolbar = null;
    target.toolbar = null;
    target.txtSuccessMoney = null;
    target.txtSuccessTime = null;
    target.txtSuccessDirection = null;
    target.txtRefundType = null;
    target.txtRefundMoney = null;
    target.txtRefundResult = null;
    target.txtRefundExplain = null;
    target.txtRefundNum = null;
    target.txtRefundTime = null;
    target.tvTitle = null;
    target.tvHelp = null;
    target.linAll = null;
  }
}
