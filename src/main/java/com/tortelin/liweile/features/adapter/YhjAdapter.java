/*
 * Lists the coupons of a confirm-order model as yhj_list_item rows that show each coupon's money
 * value. getView reuses convertView through a ViewHolder stored in the view's tag, and tapping a
 * row only shows a short toast with its position. itemClicks switches the entry at a position in
 * strModel between ids "1" and "0", but only while ConfirmOrderAct.STATUS is 0 or 2; otherwise it
 * shows a hint.
 */
package com.tortelin.liweile.features.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortelin.liweile.R;
import com.tortelin.liweile.features.activities.home.ConfirmOrderAct;
import com.tortelin.liweile.model.ConfirmOrderModel;
import com.tortelin.liweile.model.InsertIdModel;
import com.tortelin.liweile.util.Ts;

public class YhjAdapter extends BaseAdapter {


    private ConfirmOrderModel model;
    private Context context;
    /**
     * This single field is reassigned on every getView call, so it only refers to the holder of
     * the row being bound.
     */
    ViewHolder holder;
    InsertIdModel strModel;
    private int status = -1;

    public YhjAdapter(Context context, ConfirmOrderModel model) {
        this.model = model;
        this.context = context;
    }

    @Override
    public int getCount() {
        return model.getContent().getCoupons().size();
    }

    @Override
    public Object getItem(int position) {
        return model.getContent().getCoupons().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView gets a new holder, whose lookups are stored in the view's tag. A
        // recycled view gets its holder back from the tag, which skips findViewById.
        holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.yhj_list_item, null);
            holder.tvContent= (TextView) convertView.findViewById(R.id.tv_content);
            holder.ivGou= (ImageView) convertView.findViewById(R.id.iv_gou);
            holder.ll_yhj_item = (LinearLayout) convertView.findViewById(R.id.ll_yhj_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        // The text is set on every call because a recycled row still carries the previous coupon's
        // value.
        holder.tvContent.setText(model.getContent().getCoupons().get(position).getMoney());
        // Each bind sets a new listener, replacing the old one on a reused row, so the toast shows
        // the current position.
        holder.ll_yhj_item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Ts.showShort(context,position+"");
            }
        });
        return convertView;
    }

    /**
     * Replaces the entry at pos with a new ContentEntity rather than changing it in place, and
     * leaves the other entries alone. When STATUS is neither 0 nor 2, it changes nothing.
     */
    private void itemClicks(int pos) {
        if (ConfirmOrderAct.STATUS == 0 || (ConfirmOrderAct.STATUS == 2)) {
            if ("0".equals(strModel.getContent().get(pos))) {
                InsertIdModel.ContentEntity entite = new InsertIdModel.ContentEntity();
                entite.setId("1");
                strModel.getContent().set(pos, entite);  //插入数据选中
            } else {
                InsertIdModel.ContentEntity entite = new InsertIdModel.ContentEntity();
                entite.setId("0");
                strModel.getContent().set(pos, entite);  //插入数据没有选中
            }
        } else {
            Ts.showShort(context, R.string.select_one_of_discount_and_points);
        }
    }

    class ViewHolder {
        TextView tvContent;
        ImageView ivGou;
        LinearLayout ll_yhj_item;
    }


}
