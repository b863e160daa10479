/*
 * Binds the view fields of a MyDiscountAct to its inflated layout and clears them afterwards. bind
 * finds each required view by resource id, casts it to the field's type and assigns it to the
 * target. unbind nulls the same six fields. MyDiscountAct calls ButterKnife.bind after
 * setContentView because the lookups need the layout in place.
 */
package com.tortelin.liweile.features.activities.my;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;

public class MyDiscountAct$$ViewBinder<T extends MyDiscountAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the finder's error when a view is missing or has
    // another type.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    target.titleRightToolbar = (TextView) finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.list_discount, "field 'listDiscount'");
    target.listDiscount = (ListView) finder.castView(view, R.id.list_discount, "field 'listDiscount'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tvNodata'");
    target.tvNodata = (TextView) finder.castView(view, R.id.tv_nodata, "field 'tvNodata'");
    view = finder.findRequiredView(source, R.id.tv_h5, "field 'tvH5'");
    target.tvH5 = (TextView) finder.castView(view, R.id.tv_h5, "field 'tvH5'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.titleRightToolbar = null;
    target.toolbar = null;
    target.listDiscount = null;
    target.tvNodata = null;
    target.tvH5 = null;
  }
}
