package com.tortelin.liweile.util.pullrefreshload;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * Pull-to-refresh and load-more for a RecyclerView: a pull calls onRefresh, stopping at the
 * bottom calls onLoad (once until the next notifyRefresh). Each response goes to notifyRefresh,
 * which replaces (status 0, the default) or extends (status 1) the list and refreshes the adapter.
 */
public class RcSwipeRefreshHelper extends SwipeRefreshHelperBase {

    public interface OnSwipeRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
        void onRefresh();

        void onLoad();
    }

    public void create(SwipeRefreshLayout srl, RecyclerView rv, final OnSwipeRefreshListener l, int colorRes) {
        bind(srl, rv, l, colorRes);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1) && startLoad()) {
                    l.onLoad();
                }
            }
        });
    }

    public void notifyRefresh(RecyclerView.Adapter adapter, List list, List newData) {
        merge(list, newData);
        adapter.notifyDataSetChanged();
    }
}
