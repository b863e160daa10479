/*
 * Draws one dot per adapter page in a centred row and keeps the selected page's dot opaque by
 * listening to the attached ViewPager. setViewPager registers this view as the pager's page-change
 * listener and copies its current item. From then on onPageSelected updates current and redraws.
 * All three page callbacks are passed on to the optional listener from setOnPageChangeListener.
 * setCurrentItem reads pager directly, so setViewPager must come first.
 */
package com.tortelin.liweile.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of the pager, the current page's dot opaque.
 */
public class SyCirclePageIndicator extends View implements PageIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener listener;
    private int current;

    public SyCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 3 dp in pixels. At density 2 it is 6 px, which gives dots 12 px wide with
        // centres 18 px apart.
        radius = 3 * getResources().getDisplayMetrics().density;
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        // Detaching from the earlier pager stops it from moving this indicator once another pager
        // is attached.
        if (pager != null) {
            pager.removeOnPageChangeListener(this);
        }
        pager = viewPager;
        pager.addOnPageChangeListener(this);
        current = pager.getCurrentItem();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager viewPager, int initialPosition) {
        setViewPager(viewPager);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        // The item is also stored here so the dot moves even if the pager sends no page-selected
        // callback for this call.
        pager.setCurrentItem(item);
        current = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /** The page count is read from the adapter on each draw. */
    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The requested height is one dot diameter plus the vertical padding. resolveSize lets an
        // exact or smaller parent size win over it.
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no pager or no adapter the count is 0, so the loop below draws nothing.
        int count = pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        float gap = 3 * radius;
        // x is the first dot's centre, chosen so the row is centred. With width 100, radius 6 and
        // 3 pages, gap is 18 and x = (100 - 36) / 2 = 32, so the centres fall at 32, 50 and 68.
        // Horizontal padding is not taken into account.
        float x = (getWidth() - gap * (count - 1)) / 2f;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            // Dots other than the current one are white at alpha 0x80, about half opacity.
            paint.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x + i * gap, y, radius, paint);
        }
    }
}
