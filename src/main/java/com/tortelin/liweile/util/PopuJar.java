/*
 * Builds a white LinearLayout inside a focusable, outside-touchable PopupWindow once, at
 * construction. Each addPopuItem appends the item to the items list and a padded TextView to that
 * layout, so a row's child index and its list index stay equal. Clicks read the listener field at
 * tap time, so the listener may be set before or after items are added.
 */
package com.tortelin.liweile.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down list of PopuItems shown under an anchor view. A tap closes it and reports the
 * item's index and id.
 */
public class PopuJar {
    private Context context;
    private PopupWindow window;
    private LinearLayout container;
    private List<PopuItem> items = new ArrayList<>();
    private OnPopuItemClickListener listener;

    public interface OnPopuItemClickListener {
        void onItemClick(PopuJar source, int pos, int actionId);
    }

    /**
     * orientation: LinearLayout.VERTICAL (1) or HORIZONTAL (0).
     */
    public PopuJar(Context context, int orientation) {
        this.context = context;
        container = new LinearLayout(context);
        container.setOrientation(orientation);
        container.setBackgroundColor(Color.WHITE);
        window = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setOutsideTouchable(true);
    }

    public void addPopuItem(PopuItem item) {
        // pos is taken before the add, so it is the new item's index (the first item gets 0);
        // nothing here removes items, so items.get(pos) stays valid.
        final int pos = items.size();
        items.add(item);
        // 12dp in pixels; at density 2.0 this gives 24 px of vertical and 48 px of horizontal
        // padding.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView tv = new TextView(context);
        tv.setText(item.getTitle());
        tv.setTextColor(Color.DKGRAY);
        tv.setPadding(pad * 2, pad, pad * 2, pad);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss comes before the null check, so the popup closes even when no
                // listener is set.
                window.dismiss();
                if (listener != null) {
                    listener.onItemClick(PopuJar.this, pos, items.get(pos).getActionId());
                }
            }
        });
        container.addView(tv);
    }

    public PopuItem getPopuItem(int pos) {
        return items.get(pos);
    }

    public void setOnPopuItemClickListener(OnPopuItemClickListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        window.showAsDropDown(anchor);
    }
}
