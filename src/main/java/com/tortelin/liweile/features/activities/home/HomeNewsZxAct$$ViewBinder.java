/*
 * Binds five views of a HomeNewsZxAct to its fields: title, the right toolbar item, the toolbar,
 * the list and the swipe-refresh layout. unbind nulls those same five fields. findRequiredView
 * fails with the quoted field name when an id is missing under source. castView converts each view
 * to the field's declared type, here a TextView for titleRightToolbar.
 */
package com.tortelin.liweile.features.activities.home;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;
import com.tortelin.liweile.util.pullrefreshload.VerticalSwipeRefreshLayout;

public class HomeNewsZxAct$$ViewBinder<T extends com.tortelin.liweile.features.activities.home.HomeNewsZxAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
        target.titleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = finder.castView(view, R.id.rv, "field 'rv'");
        // HomeNewsZxAct hands this layout to RcSwipeRefreshHelpers right after binding, so it must
        // be present in the layout.
        view = finder.findRequiredView(source, R.id.faqi_swipe_refresh, "field 'faqiSwipeRefresh'");
        target.faqiSwipeRefresh = finder.castView(view, R.id.faqi_swipe_refresh, "field 'faqiSwipeRefresh'");
    }

    /**
     * Clears exactly the five references that bind set.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.titleRightToolbar = null;
        target.toolbar = null;
        target.rv = null;
        target.faqiSwipeRefresh = null;
    }
}
