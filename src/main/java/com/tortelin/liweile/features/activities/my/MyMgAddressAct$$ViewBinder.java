/*
 * Looks up the five views of the address list screen by resource id and assigns each one to the
 * matching field of the activity. unbind sets the same five fields back to null. A missing id or a
 * view of the wrong type fails here, with a message that names the field.
 */
package com.tortelin.liweile.features.activities.my;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;

public class MyMgAddressAct$$ViewBinder<T extends com.tortelin.liweile.features.activities.my.MyMgAddressAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    target.titleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.list_address, "field 'listAddress'");
    target.listAddress = finder.castView(view, R.id.list_address, "field 'listAddress'");
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
  }

  @Override
  public void unbind(T target) {
    // Releasing every bound view lets the old hierarchy be collected even while the activity
    // object is still referenced, for example through its static instance field.
    target.title = null;
    target.titleRightToolbar = null;
    target.toolbar = null;
    target.listAddress = null;
    target.swipe = null;
  }
}
