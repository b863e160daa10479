/*
 * Feeds a ViewPager one ImagePageFragment per banner in the held SyModel, passing that banner's
 * photo URL and link. The page count is the banner list size, so positions run from 0 to size
 * minus one.
 */
package com.tortelin.liweile.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.tortelin.liweile.model.SyModel;

public class ImagePagerAdapter extends FragmentPagerAdapter{

    SyModel all;
    public ImagePagerAdapter(FragmentManager fm,SyModel all) {
        super(fm);
        this.all = all;
    }

    @Override
    public Fragment getItem(int position) {



        // FragmentPagerAdapter calls this only when it has no fragment cached for the position, so
        // a page keeps the banner data it was first built with.
        return ImagePageFragment.newInstance(all.getContent().getBanners().get(position).getPhoto().getUrl(),all.getContent().getBanners().get(position).getLink());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        return all.getContent().getBanners().size();
    }
}
