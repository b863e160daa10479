/*
 * Wires the views of MyPromoAct's layout into its fields and clears them again. bind looks up each
 * required view by id in the source through the ButterKnife finder, casts it to the field's type
 * and stores it on the target; unbind sets every one of those fields back to null. The
 * btn_exchange view also gets a click listener that calls the target's no-argument onClick.
 */
package com.tortelin.liweile.features.activities.my;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortelin.liweile.R;

public class MyPromoAct$$ViewBinder<T extends com.tortelin.liweile.features.activities.my.MyPromoAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is absent, so every id bound here must exist in the layout
    // that source holds.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    target.titleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The description names both the field and the method because this one view is used for both.
    view = finder.findRequiredView(source, R.id.btn_exchange, "field 'btnExchange' and method 'onClick'");
    target.btnExchange = finder.castView(view, R.id.btn_exchange, "field 'btnExchange'");
    // The listener is set on the found view. DebouncingOnClickListener ignores repeated taps in
    // quick succession, so a fast double tap opens the exchange screen once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_ewm, "field 'ivEwm'");
    target.ivEwm = finder.castView(view, R.id.iv_ewm, "field 'ivEwm'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code'");
    target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the button view itself.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.titleRightToolbar = null;
    target.toolbar = null;
    target.btnExchange = null;
    target.ivEwm = null;
    target.tv_code = null;
    target.btnSave = null;
  }
}
