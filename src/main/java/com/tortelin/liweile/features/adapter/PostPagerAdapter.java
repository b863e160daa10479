/*
 * Feeds a two-tab pager from a fragment list supplied by the caller, and titles the tabs with the
 * published and replied strings. getCount returns the fixed 2 rather than fragments.size(), so the
 * list must hold at least two fragments, and entries past index 1 are never shown. getItem and
 * getPageTitle index their lists directly by position.
 */
package com.tortelin.liweile.features.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tortelin.liweile.R;

import java.util.List;

public class PostPagerAdapter extends FragmentPagerAdapter {
    final int PAGE_COUNT = 2;
    private String[] tabTitles;
    private Context mContext;
    private List<Fragment> fragments;

    public PostPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm);
        mContext = context;
        this.fragments = fragments;
        tabTitles = new String[]{mContext.getString(R.string.my_post_published),
                mContext.getString(R.string.my_post_replied)};
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
