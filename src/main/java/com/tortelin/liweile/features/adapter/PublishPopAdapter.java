/*
 * Lists the titles of the forum model's res entries, one pub_list_item row each. The count and the
 * items are read from the model on every call, so changes to that list appear after
 * notifyDataSetChanged. getView inflates a new row without a parent each time and ignores
 * convertView, so rows are never reused.
 */
package com.tortelin.liweile.features.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortelin.liweile.R;
import com.tortelin.liweile.model.ForumModel;

public class PublishPopAdapter extends BaseAdapter {
    private Context context;
    private ForumModel model;

    public PublishPopAdapter(Context context, ForumModel model) {
        this.context = context;
        this.model=model;
    }

    @Override
    public int getCount() {
        return model.getContent().getRes().size();
    }

    @Override
    public Object getItem(int position) {
        return model.getContent().getRes().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view=LayoutInflater.from(context).inflate(R.layout.pub_list_item,null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(model.getContent().getRes().get(position).getTitle());
        return view;
    }
}
