package com.tortelin.liweile.viewpager;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that, between startAutoScroll and stopAutoScroll, moves to the next page every
 * interval ms, going back to the first page after the last.
 */
public class SyAutoScrollViewPager extends ViewPager {
    private long interval = 1500;
    private final Handler handler = new Handler();
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
            }
            handler.postDelayed(this, interval);
        }
    };

    public SyAutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes effect from the next page change. */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        handler.removeCallbacks(next);
        handler.postDelayed(next, interval);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(next);
    }
}
