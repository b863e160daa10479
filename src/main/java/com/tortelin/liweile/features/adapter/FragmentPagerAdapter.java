package com.tortelin.liweile.features.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Pages of the orders tab: PageFragment.newInstance(position) (0 unfinished, 1 completed), titled
 * by tabTitles, which also sets the page count. The context is not needed.
 */
public class FragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private String[] tabTitles;

    public FragmentPagerAdapter(FragmentManager fm, Context context, String[] tabTitles) {
        super(fm);
        this.tabTitles = tabTitles;
    }

    @Override
    public Fragment getItem(int position) {
        return PageFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
