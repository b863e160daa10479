/*
 * Builds the three intro pages in code, each a full-screen TextView coloured and titled by index
 * from COLORS and TITLES. A page-change listener shows the start button only on the last page.
 * initEvent wires that button to store the logo state "1", open MainActivity and finish this
 * screen.
 */
package com.tortelin.liweile.features.ViewPages;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tortelin.liweile.MainActivity;
import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.util.SP;

/**
 * First-run intro (LogoAct opens it while the SP logo state is ""): three placeholder pages; the
 * button on the last one stores the logo state, so later starts skip this screen, and opens the
 * home tabs.
 */
public class ViewPagerActivity extends BaseActivity {
    /**
     * TITLES and COLORS are read at the same position, so both arrays need the same length; the
     * page count comes from TITLES alone.
     */
    private static final int[] TITLES = {R.string.acts_intro_page_1, R.string.acts_intro_page_2, R.string.acts_intro_page_3};
    private static final int[] COLORS = {0xFFE8453C, 0xFF3C8CE8, 0xFF3CB371};
    private Button btnStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_intro);
        btnStart = (Button) findViewById(R.id.btn_start);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_intro);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the view itself, so an identity check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are built in code with no layout; the view is added to the container and
                // also returned as the page key.
                TextView page = new TextView(ViewPagerActivity.this);
                page.setGravity(Gravity.CENTER);
                page.setTextSize(24);
                page.setTextColor(Color.WHITE);
                page.setBackgroundColor(COLORS[position]);
                page.setText(TITLES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The start button shows only on the last page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three titles, only position 2 shows the button. The listener runs only on a
                // page change, so before the first swipe the button's visibility comes from the
                // layout.
                btnStart.setVisibility(position == TITLES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        initEvent();
    }

    @Override
    protected void initEvent() {
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is stored before MainActivity starts, so the next launch already sees
                // it.
                SP.setLogoState(mContext, "1");
                startActivity(new Intent(mContext, MainActivity.class));
                // Finishing removes the intro from the back stack, so Back from the home tabs does
                // not show it again.
                finish();
            }
        });
    }
}
