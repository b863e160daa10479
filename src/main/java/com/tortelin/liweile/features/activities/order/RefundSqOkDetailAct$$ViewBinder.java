/*
 * Connects RefundSqOkDetailAct's view fields to the views of its content view, and clears them
 * again. bind resolves the eleven fields in declaration order. findRequiredView fails with the
 * quoted field description when an id is missing, and castView fails the same way when the view
 * has the wrong type. The first failure stops binding, so the fields after it stay unset. unbind
 * nulls every field that bind sets.
 */
package com.tortelin.liweile.features.activities.order;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;

public class RefundSqOkDetailAct$$ViewBinder<T extends com.tortelin.liweile.features.activities.order.RefundSqOkDetailAct> implements ButterKnife.ViewBinder<T> {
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
    // tvContent is bound last, and the activity writes it right after binding when the content
    // extra is "11".
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  /**
   * Every field assigned in bind is nulled here, so a field added to bind must also be cleared
   * here.
   */
  @Override public void unbind(T target) {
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
    target.tvContent = null;
  }
}
