package com.tortelin.liweile.util.pullrefreshload;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ScrollView;

/**
 * Pull-to-refresh for a ScrollView (no load-more): a pull at the top calls onRefresh.
 */
public class SvSwipeRefreshHelper extends SwipeRefreshHelperBase {

    public interface OnSwipeRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
        void onRefresh();
    }

    public void create(SwipeRefreshLayout srl, ScrollView sv, OnSwipeRefreshListener l, int colorRes) {
        bind(srl, sv, l, colorRes);
    }
}
