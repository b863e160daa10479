/*
 * Binds CityListActivity's lv_city list and toolbar into its fields when ButterKnife.bind runs,
 * using the same ids as the area list binder. It sets both fields to null on unbind so the views
 * are released.
 */
package com.tortelin.liweile.features.activities.my;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;

public class CityListActivity$$ViewBinder<T extends com.tortelin.liweile.features.activities.my.CityListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
