package com.tortelin.liweile.util.pullrefreshload;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import java.util.List;

/**
 * What the pull-to-refresh helpers share: the refresh wiring, the status of the next notify and
 * the "a load-more is running" flag.
 */
class SwipeRefreshHelperBase {
    SwipeRefreshLayout srl;
    /** 0: the next notify is a refresh and replaces the list; 1: a load-more, it appends. */
    int status;
    /** Set when onLoad is called, cleared by the next notify, so onLoad runs once per page. */
    boolean loading;

    /** Colors the spinner, calls l on a pull, and lets the pull start only when target is at its top. */
    void bind(SwipeRefreshLayout srl, final View target, SwipeRefreshLayout.OnRefreshListener l, int colorRes) {
        this.srl = srl;
        srl.setColorSchemeResources(colorRes);
        srl.setOnRefreshListener(l);
        srl.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                return target.canScrollVertically(-1);
            }
        });
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** True (and marks loading) when a load-more may start now. */
    boolean startLoad() {
        if (loading || srl.isRefreshing()) {
            return false;
        }
        loading = true;
        return true;
    }

    /** Puts newData into list as the status says, then ends the refresh and the load. */
    void merge(List list, List newData) {
        // A caller may pass its own list as newData: then it already holds the rows.
        if (list != newData) {
            if (status == 0) {
                list.clear();
            }
            list.addAll(newData);
        }
        srl.setRefreshing(false);
        loading = false;
    }
}
