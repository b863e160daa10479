/*
 * Binds the RecyclerView and the swipe-refresh layout of a MyFmPostHfAct by id, with each one
 * required, and clears both again in unbind.
 */
package com.tortelin.liweile.features.activities.my;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;

public class MyFmPostHfAct$$ViewBinder<T extends MyFmPostHfAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    // The fragment's onCreateView calls this binding before it touches either view.
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
  }

  @Override public void unbind(T target) {
    target.rv = null;
    target.swipeRefresh = null;
  }
}
