/*
 * Works as a RecyclerView adapter over the caller's list. onCreateViewHolder inflates
 * item_my_integral once per holder, and the ViewHolder looks up the three TextViews a single time.
 * onBindViewHolder then refills those views for whichever position the holder is reused for. The
 * list is held by reference, so changes the caller makes appear after a notify call.
 */
package com.tortelin.liweile.features.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortelin.liweile.R;
import com.tortelin.liweile.model.MyPointModel;
import com.tortelin.liweile.util.Utils;

import java.util.List;

/**
 * Point records in MyIntegralAct, one a row: what they were for, the points and the time.
 */
public class MyIntegralAdp extends RecyclerView.Adapter<MyIntegralAdp.ViewHolder> {
    private Context context;
    private List<MyPointModel.ContentBean.ListBean> list;

    public MyIntegralAdp(Context context, List<MyPointModel.ContentBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the row the parent's layout params without attaching it;
        // RecyclerView attaches it itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_integral, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is used unchecked, so it must be below list.size(), which is exactly what
        // getItemCount reports.
        MyPointModel.ContentBean.ListBean record = list.get(position);
        holder.tvTitle.setText(record.getTitle());
        holder.tvPoint.setText(record.getPoint());
        // timeline is the server's Unix seconds as text
        holder.tvTime.setText(Utils.getDate(Long.parseLong(record.getTimeline())));
    }

    @Override
    public int getItemCount() {
        // The live list's size is returned on every call, so the count always follows the current
        // contents of the shared list.
        return list.size();
    }

    /**
     * The view lookups are cached here, so binding a reused row costs no findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvPoint;
        TextView tvTime;

        ViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvPoint = (TextView) view.findViewById(R.id.tv_point);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
