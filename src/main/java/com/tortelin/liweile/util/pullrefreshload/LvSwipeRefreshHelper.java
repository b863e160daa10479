/*
 * Wires a SwipeRefreshLayout to a ListView through the shared base: bind handles the pull, and a
 * scroll listener asks for the next page when scrolling stops at the bottom. Each response goes to
 * notifyRefresh, which merges by the base's status and redraws the adapter.
 */
package com.tortelin.liweile.util.pullrefreshload;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * RcSwipeRefreshHelper for a ListView.
 */
public class LvSwipeRefreshHelper extends SwipeRefreshHelperBase {

    public interface OnSwipeRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
        void onRefresh();

        void onLoad();
    }

    public void create(SwipeRefreshLayout srl, ListView lv, final OnSwipeRefreshListener l, int colorRes) {
        bind(srl, lv, l, colorRes);
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A false canScrollVertically(1) means the bottom is reached; startLoad comes
                // last, so the loading flag is set only when the other checks pass.
                if (scrollState == SCROLL_STATE_IDLE && !view.canScrollVertically(1) && startLoad()) {
                    l.onLoad();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void notifyRefresh(BaseAdapter adapter, List list, List newData) {
        merge(list, newData);
        // By now merge has stopped the spinner and cleared loading, so the next stop at the bottom
        // can load again.
        adapter.notifyDataSetChanged();
    }
}
