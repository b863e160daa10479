/*
 * Binds the five views ExchangeCodeAct uses into its fields when ButterKnife.bind runs: the title
 * text, the right-hand toolbar icon, the toolbar, the code input and the save button. It clears
 * all of them on unbind.
 */
package com.tortelin.liweile.features.activities.my;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;

public class ExchangeCodeAct$$ViewBinder<T extends com.tortelin.liweile.features.activities.my.ExchangeCodeAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    // castView casts to the target's field type, so this id must be an ImageView in the
    // act_exchange_code layout. As with every lookup here, binding fails if the id is missing.
    target.titleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.titleRightToolbar = null;
    target.toolbar = null;
    target.etCode = null;
    target.btnSave = null;
  }
}
