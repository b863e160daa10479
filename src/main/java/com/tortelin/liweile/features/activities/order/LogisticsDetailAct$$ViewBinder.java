/*
 * Connects LogisticsDetailAct's view fields to the views of its content view, and releases them
 * again. bind looks up each field by resource id with findRequiredView, which fails with the
 * quoted field description if the id is missing. castView then converts the view to the field's
 * declared type and fails the same way on a mismatch. unbind nulls the same eight fields. bind has
 * to run after the layout is set, or the first lookup fails.
 */
package com.tortelin.liweile.features.activities.order;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;

public class LogisticsDetailAct$$ViewBinder<T extends com.tortelin.liweile.features.activities.order.LogisticsDetailAct> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views; binding an activity with ButterKnife.bind(this)
   * passes the activity itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    target.titleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txt_logistic_num, "field 'txtLogisticNum'");
    target.txtLogisticNum = finder.castView(view, R.id.txt_logistic_num, "field 'txtLogisticNum'");
    view = finder.findRequiredView(source, R.id.txt_logistic_type, "field 'txtLogisticType'");
    target.txtLogisticType = finder.castView(view, R.id.txt_logistic_type, "field 'txtLogisticType'");
    view = finder.findRequiredView(source, R.id.list_logistics, "field 'listLogistics'");
    target.listLogistics = finder.castView(view, R.id.list_logistics, "field 'listLogistics'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * Every field assigned in bind is nulled here, so a field added to bind must also be cleared
   * here.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.titleRightToolbar = null;
    target.toolbar = null;
    target.txtLogisticNum = null;
    target.txtLogisticType = null;
    target.listLogistics = null;
    target.tv_status = null;
    target.scrollView = null;
  }
}
