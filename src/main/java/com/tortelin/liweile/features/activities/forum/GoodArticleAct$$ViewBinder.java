/*
 * Connects the activity's view fields to views in its layout and releases them again. bind looks
 * up each id in source as a required view, casts it to the field's declared type and stores it on
 * target. unbind sets the same fields back to null, so target no longer holds those views.
 */
package com.tortelin.liweile.features.activities.forum;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;
import com.tortelin.liweile.util.pullrefreshload.VerticalSwipeRefreshLayout;

public class GoodArticleAct$$ViewBinder<T extends com.tortelin.liweile.features.activities.forum.GoodArticleAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so bind
    // either sets every field or stops at the first missing one.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.faqi_swipe_refresh, "field 'faqiSwipeRefresh'");
    target.faqiSwipeRefresh = finder.castView(view, R.id.faqi_swipe_refresh, "field 'faqiSwipeRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.rv = null;
    target.faqiSwipeRefresh = null;
  }
}
