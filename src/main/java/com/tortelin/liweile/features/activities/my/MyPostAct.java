/*
 * Builds the published-posts and replied-posts fragments in tab order and gives them to
 * PostPagerAdapter with the support fragment manager. Then it links the TabLayout to the pager, so
 * the tabs follow the adapter's pages.
 */
package com.tortelin.liweile.features.activities.my;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.features.adapter.PostPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * My posts: two tabs, the posts I published (MyFmPost) and the posts I replied to (MyFmPostHfAct).
 */
public class MyPostAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_post);
        initBackToolbar(R.string.acts_my_post);
        // The list order is the tab order: index 0 is published posts and index 1 is replied
        // posts.
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new MyFmPost());
        fragments.add(new MyFmPostHfAct());
        ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        viewpager.setAdapter(new PostPagerAdapter(getSupportFragmentManager(), this, fragments));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewpager);
    }

    /**
     * Nothing to wire; the tabs and pager are set up in onCreate.
     */
    @Override
    protected void initEvent() {

    }
}
