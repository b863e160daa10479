/*
 * Binds the title, right-hand toolbar text, Toolbar and list_address ListView of a
 * CommonQuestionAct from the given source through ButterKnife's Finder. unbind sets the same four
 * fields to null, so the activity no longer holds those views.
 */
package com.tortelin.liweile.features.activities.system;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;

public class CommonQuestionAct$$ViewBinder<T extends CommonQuestionAct> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name when an id is missing. The layout the
   * activity sets, act_my_address_list, must therefore supply all four ids.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    target.titleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.list_address, "field 'listAddress'");
    target.listAddress = finder.castView(view, R.id.list_address, "field 'listAddress'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.titleRightToolbar = null;
    target.toolbar = null;
    target.listAddress = null;
  }
}
