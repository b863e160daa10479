package com.tortelin.liweile.features.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;
import com.tortelin.liweile.util.pullrefreshload.VerticalSwipeRefreshLayout;

/**
 * Binds rv and swipe_refresh from the layout passed as source. findRequiredView fails if either id
 * is absent.
 */
public class FragmentPost$$ViewBinder<T extends com.tortelin.liweile.features.fragment.FragmentPost> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
  }

  @Override
  public void unbind(T target) {
    // Clears both views so the fragment keeps no view references after unbinding.
    target.rv = null;
    target.swipeRefresh = null;
  }
}
