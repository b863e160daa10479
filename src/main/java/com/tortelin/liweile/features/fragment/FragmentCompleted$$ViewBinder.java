/*
 * Copies the three views that FragmentCompleted binds out of an inflated layout into its fields,
 * and clears them again. bind looks up each id with findRequiredView, which fails at once if the
 * layout lacks that id, and then castView narrows the view to the field's type. unbind nulls the
 * same three fields so the fragment no longer holds its views.
 */
package com.tortelin.liweile.features.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;

public class FragmentCompleted$$ViewBinder<T extends com.tortelin.liweile.features.fragment.FragmentCompleted> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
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
