/*
 * Shows the order screen as two swipeable pages, unfinished and completed, under a tab strip.
 * onCreateView binds the views, fills both tab titles, gives the pager an adapter built from them,
 * and then links the tab strip to the pager. onDestroyView releases the bound views.
 */
package com.tortelin.liweile.features.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.BaseFragment;
import com.tortelin.liweile.features.adapter.FragmentPagerAdapter;

public class FragmentOrderTab extends BaseFragment {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Fixed at two entries. Indexes 0 and 1 are filled in onCreateView before the adapter receives
     * the array.
     */
    String[] tabTitles = new String[2];

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root_view = inflater.inflate(R.layout.fragment_order, container, false);
        ButterKnife.bind(this, root_view);
        title.setText(R.string.title_order);
        tabTitles[0] = getString(R.string.unfinished);
        tabTitles[1] = getString(R.string.completed);
        // Uses the child fragment manager, so the page fragments belong to this fragment rather
        // than to the activity.
        viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), getActivity(), tabTitles));
        // Linked after the adapter is set, because the tab strip builds its tabs from the pager's
        // adapter.
        tabLayout.setupWithViewPager(viewpager);
        return root_view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
