package com.tortelin.liweile.features.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter with one row layout; subclasses fill a row from its element. The list is read
 * on every call, so a caller may grow it and then call notifyDataSetChanged.
 */
abstract class RowAdapter<T> extends BaseAdapter {
    Context context;
    List<T> list;
    private int layout;

    RowAdapter(Context context, List<T> list, int layout) {
        this.context = context;
        this.list = list;
        this.layout = layout;
    }

    abstract void bind(View row, T item);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        bind(convertView, list.get(position));
        return convertView;
    }
}
