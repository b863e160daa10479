/*
 * Binds the two views AreaListActivity needs, the list with id lv_city and the toolbar, into its
 * fields when ButterKnife.bind runs, and clears both fields again on unbind.
 */
package com.tortelin.liweile.features.activities.my;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;

public class AreaListActivity$$ViewBinder<T extends com.tortelin.liweile.features.activities.my.AreaListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the layout has no such id, and
    // castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.lv_city, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_city, "field 'listView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.toolbar = null;
  }
}
