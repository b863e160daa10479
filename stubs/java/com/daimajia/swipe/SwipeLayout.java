// Stand-in for com.daimajia.swipe.SwipeLayout (AndroidSwipeLayout): a row whose surface view (last
// child) is dragged left to reveal the bottom view (first child) lying under it. A tap that is not a
// drag closes an open row, or else counts as a click on the row of the enclosing list.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    private final int touchSlop;
    private float downX, downY, startX;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Hidden while closed, so taps on the surface never reach the bottom's buttons.
        getChildAt(0).setVisibility(INVISIBLE);
    }

    public void open() {
        getChildAt(0).setVisibility(VISIBLE);
        getChildAt(getChildCount() - 1).setTranslationX(-getChildAt(0).getWidth());
    }

    public void close() {
        getChildAt(getChildCount() - 1).setTranslationX(0);
        getChildAt(0).setVisibility(INVISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            down(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            drag(ev);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View surface = getChildAt(getChildCount() - 1);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                drag(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    if (surface.getTranslationX() < -getChildAt(0).getWidth() / 2f) open(); else close();
                } else if (surface.getTranslationX() != 0) {
                    close();
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    clickRow();
                }
                dragging = false;
                break;
        }
        return true;
    }

    private void down(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        startX = getChildAt(getChildCount() - 1).getTranslationX();
        dragging = false;
    }

    private void drag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
            getChildAt(0).setVisibility(VISIBLE);
        }
        if (dragging) {
            float x = Math.max(-getChildAt(0).getWidth(), Math.min(0, startX + dx));
            getChildAt(getChildCount() - 1).setTranslationX(x);
        }
    }

    /** Passes a plain tap on to the list holding this row, as a click on the row. */
    private void clickRow() {
        View row = this;
        ViewParent p = getParent();
        while (p instanceof View && !(p instanceof AdapterView)) {
            row = (View) p;
            p = p.getParent();
        }
        if (p instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) p;
            int pos = list.getPositionForView(row);
            if (pos != AdapterView.INVALID_POSITION) list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        } else {
            performClick();
        }
    }
}
