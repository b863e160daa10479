/*
 * Looks up the three views FragmentUndone works with, by R.id.rv, R.id.faqi_swipe_refresh and
 * R.id.tv_nodata, and stores them in its fields; unbind sets those fields back to null.
 */
package com.tortelin.liweile.features.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;
import com.tortelin.liweile.util.pullrefreshload.VerticalSwipeRefreshLayout;

public class FragmentUndone$$ViewBinder<T extends com.tortelin.liweile.features.fragment.FragmentUndone> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted field name
    // labels that failure; castView then casts to the field's type.
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.faqi_swipe_refresh, "field 'faqiSwipeRefresh'");
    target.faqiSwipeRefresh = finder.castView(view, R.id.faqi_swipe_refresh, "field 'faqiSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'");
    target.tv_nodata = finder.castView(view, R.id.tv_nodata, "field 'tv_nodata'");
  }

  @Override
  public void unbind(T target) {
    target.rv = null;
    target.faqiSwipeRefresh = null;
    target.tv_nodata = null;
  }
}
