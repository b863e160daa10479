package com.tortelin.liweile.features.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tortelin.liweile.R;

import java.util.List;

/**
 * One line of text a row (R.layout.item_title); subclasses say which text an element shows.
 * Shared by the popup pickers (refund type and reason, courier), the FAQ list and the region lists.
 */
abstract class TitleAdapter<T> extends RowAdapter<T> {

    TitleAdapter(Context context, List<T> list) {
        super(context, list, R.layout.item_title);
    }

    abstract String title(T item);

    @Override
    void bind(View row, T item) {
        ((TextView) row.findViewById(R.id.tv_title)).setText(title(item));
    }
}
