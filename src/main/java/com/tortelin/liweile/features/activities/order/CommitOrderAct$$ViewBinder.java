/*
 * Binds the ten views that CommitOrderAct uses: each is found by id in source, cast to its field
 * type and stored on the target, and unbind nulls the same ten fields. Every lookup uses
 * findRequiredView, so the layout must contain all ten ids, and binding stops at the first one
 * that is missing.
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

public class CommitOrderAct$$ViewBinder<T extends com.tortelin.liweile.features.activities.order.CommitOrderAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each find-and-cast pair reuses the variable view; the quoted description is what names the
    // field in an error raised for that id.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    target.titleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view = finder.findRequiredView(source, R.id.lin_kd, "field 'linKd'");
    target.linKd = finder.castView(view, R.id.lin_kd, "field 'linKd'");
    view = finder.findRequiredView(source, R.id.tv_kd, "field 'tvKd'");
    target.tvKd = finder.castView(view, R.id.tv_kd, "field 'tvKd'");
    // et_orderid and tv_orderid look alike but are separate ids stored in separate fields: the
    // EditText here and, at the end of bind, the TextView that shows the order id.
    view = finder.findRequiredView(source, R.id.et_orderid, "field 'et_orderid'");
    target.et_orderid = finder.castView(view, R.id.et_orderid, "field 'et_orderid'");
    view = finder.findRequiredView(source, R.id.tv_tk, "field 'tvTk'");
    target.tvTk = finder.castView(view, R.id.tv_tk, "field 'tvTk'");
    view = finder.findRequiredView(source, R.id.tv_hj, "field 'tvHj'");
    target.tvHj = finder.castView(view, R.id.tv_hj, "field 'tvHj'");
    view = finder.findRequiredView(source, R.id.tv_orderid, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, R.id.tv_orderid, "field 'tvOrderId'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field for field; a field added there needs its own null line here so the target
    // lets go of the view.
    target.title = null;
    target.titleRightToolbar = null;
    target.toolbar = null;
    target.btnSave = null;
    target.linKd = null;
    target.tvKd = null;
    target.et_orderid = null;
    target.tvTk = null;
    target.tvHj = null;
    target.tvOrderId = null;
  }
}
