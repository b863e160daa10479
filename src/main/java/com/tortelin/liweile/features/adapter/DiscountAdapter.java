/*
 * Lists the coupons of a CouponModel in a ListView, one row each, showing the amount, the expiry
 * date and whether the coupon is unused, expired or used. getView reuses rows through a ViewHolder
 * stored as the view's tag. Every call reads the coupons through model.getContent() again, and the
 * two color helpers switch a row between the green and gray looks.
 */
package com.tortelin.liweile.features.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.liweile.R;
import com.tortelin.liweile.model.CouponModel;
import com.tortelin.liweile.util.Utils;

public class DiscountAdapter extends BaseAdapter {

    private CouponModel model;
    private Context mContext;

    public DiscountAdapter(Context mContext, CouponModel model) {
        this.mContext = mContext;
        this.model = model;
    }

    @Override
    public int getCount() {
        // Reads model.getContent().getCoupons() on each call, so a null content or a null coupons
        // list throws NullPointerException.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row stores its holder as the tag, and a reused row gets it back from the tag, so
        // views are looked up once per row.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_discount, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.txtPrice.setText(model.getContent().getCoupons().get(position).getMoney());
        // time_expire must be a numeric string, because Long.parseLong throws
        // NumberFormatException otherwise; the parsed value is then formatted by Utils.getDate.
        viewHolder.tvTimeexpire.setText(mContext.getString(R.string.expire_date_to) + Utils.getDate(Long.parseLong(model.getContent().getCoupons().get(position).getTime_expire())));
        // The row is first reset to the green look and the not_use label, since a reused row may
        // still be gray from an earlier coupon.
        normalColor(viewHolder);
        viewHolder.tvIstrue.setText(R.string.not_use);
        if ("1".equals(model.getContent().getCoupons().get(position).getIs_expire())) {
            grayColor(viewHolder);
            viewHolder.tvIstrue.setText(R.string.has_expired);
        }
        // Checked after expiry, so a coupon with both flags "1" ends up gray and labeled
        // has_been_used.
        if ("1".equals(model.getContent().getCoupons().get(position).getIs_used())) {
            grayColor(viewHolder);
            viewHolder.tvIstrue.setText(R.string.has_been_used);
        }
        return convertView;
    }

    private void normalColor(ViewHolder viewHolder) {
        viewHolder.txtYhj.setTextColor(mContext.getResources().getColor(R.color.appbag));
        viewHolder.txtIcon.setTextColor(mContext.getResources().getColor(R.color.appbag));
        viewHolder.txtPrice.setTextColor(mContext.getResources().getColor(R.color.appbag));
        viewHolder.tvTimeexpire.setTextColor(mContext.getResources().getColor(R.color.appbag));
        viewHolder.linBag.setBackgroundResource(R.drawable.ic_discount_green);
    }

    private void grayColor(ViewHolder viewHolder) {
        viewHolder.txtYhj.setTextColor(mContext.getResources().getColor(R.color.cece));
        viewHolder.txtIcon.setTextColor(mContext.getResources().getColor(R.color.cece));
        viewHolder.txtPrice.setTextColor(mContext.getResources().getColor(R.color.cece));
        viewHolder.tvTimeexpire.setTextColor(mContext.getResources().getColor(R.color.cece));
        viewHolder.linBag.setBackgroundResource(R.drawable.ic_discount_gray);
    }

    static class ViewHolder {

        @Bind(R.id.txt_price)
        TextView txtPrice;
        @Bind(R.id.txt_icon)
        TextView txtIcon;
        @Bind(R.id.tv_timeexpire)
        TextView tvTimeexpire;
        @Bind(R.id.txt_yhj)
        TextView txtYhj;
        @Bind(R.id.tv_istrue)
        TextView tvIstrue;
        @Bind(R.id.lin_bag)
        LinearLayout linBag;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
