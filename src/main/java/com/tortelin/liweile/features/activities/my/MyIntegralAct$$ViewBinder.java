/*
 * Looks up the seven views the points screen needs by resource id and stores each in the matching
 * field of the activity, then sets those fields back to null on unbind. bind and unbind cover the
 * same seven fields, so adding or removing a bound view means changing both methods and the
 * annotated field in the activity.
 */
package com.tortelin.liweile.features.activities.my;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;

public class MyIntegralAct$$ViewBinder<T extends com.tortelin.liweile.features.activities.my.MyIntegralAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the given description when the layout lacks
    // the id, so a renamed or removed id shows up here rather than as a later null field.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // castView converts the found view to the field's declared type, so the type in the layout
    // must match the type of the field.
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    target.titleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
    view = finder.findRequiredView(source, R.id.tv_all_point, "field 'tvAllPoint'");
    target.tvAllPoint = finder.castView(view, R.id.tv_all_point, "field 'tvAllPoint'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the activity's references to the old view hierarchy.
    target.title = null;
    target.titleRightToolbar = null;
    target.toolbar = null;
    target.appbar = null;
    target.rv = null;
    target.mainContent = null;
    target.tvAllPoint = null;
  }
}
