/*
 * Binds QqAct's title, right toolbar text, toolbar and grid into its fields and nulls them again.
 * bind must run before the activity touches these fields.
 */
package com.tortelin.liweile.features.activities.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;

public class QqAct$$ViewBinder<T extends QqAct> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing, and castView fails when the view type does not
   * match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    target.titleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.gv, "field 'gv'");
    target.gv = finder.castView(view, R.id.gv, "field 'gv'");
  }

  /**
   * Nulls the same four fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.titleRightToolbar = null;
    target.toolbar = null;
    target.gv = null;
  }
}
