/*
 * Binds a list of sale orders into item_sale rows, showing a label and value that depend on the
 * stored RTYPE, plus the date, quantity, order id, price, a status text derived from several
 * status fields, and an optional buyer note. onCreateViewHolder inflates a row, and ViewHolder
 * looks up its eight TextViews once. onBindViewHolder then fills them from the list entry at the
 * bound position. The list is kept by reference, so a caller that changes it through getList or
 * its own reference must notify the adapter. A listener set before binding receives the row view
 * and its current layout position.
 */
package com.tortelin.liweile.features.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.model.EmpOrderlListModel;
import com.tortelin.liweile.util.Utils;

import java.util.List;

public class MySaleAdp extends RecyclerView.Adapter<MySaleAdp.ViewHolder> {


    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * When null at bind time, the row gets no click listener, so the listener must be set before
     * rows are bound.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    private List<EmpOrderlListModel.ContentBean.OrderListBean> list;
    private Context context;

    public MySaleAdp(Context context, List<EmpOrderlListModel.ContentBean.OrderListBean> list) {

        this.context = context;
        this.list = list;
    }

    public List<EmpOrderlListModel.ContentBean.OrderListBean> getList() {
        return list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sale, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so the reported index follows
                    // any moves since binding; the captured bind position could be stale by then.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

        }
    // An RTYPE of "1" shows the user label with the account phone; any other value shows the sale
    // department label with the department name.
    if ("1".equals(Info.getRTYPE(context))) {
        holder.tv_type.setText(context.getString(R.string.user)+":");
        holder.tv_bm_value.setText(list.get(position).getAccount_phone()+"");
        } else {
            holder.tv_type.setText(context.getString(R.string.sale_department)+":");
            holder.tv_bm_value.setText(list.get(position).getDptName());
        }

        // The timeline must be a decimal long in text form; Long.parseLong throws
        // NumberFormatException on null or non-numeric text, which aborts the bind.
        holder.tv_timeline.setText(Utils.getDate(Long.parseLong(list.get(position).getTimeline())));
        // The app name, the count and the box suffix are joined with no separator between them.
        holder.tv_count.setText( context.getString(R.string.app_name)+ list.get(position).getNum()+context.getString(R.string.a_box));
        holder.tv_orderid.setText(list.get(position).getOrderid());
        holder.tv_price.setText(list.get(position).getPrice());
        //订单状态
        if (("1".equals(list.get(position).getStatus()) && "0".equals(list.get(position).getStatus_pay())))
        {
            // The branches are tested in order and the first match wins. A status "1" order with
            // status_pay "0" therefore shows waiting to pay even when status_cod is positive and
            // transport is "0".
            holder.tv_status.setText(R.string.wait_to_pay);
        } else if (("1".equals(list.get(position).getStatus()) && (list.get(position).getStatus_cod() > 0) && ("0".equals(list.get(position).getStatus_transport())))) {
            // A cash-on-delivery order (status_cod above 0) that is not yet shipped shows the same
            // text as the paid case below.
            holder.tv_status.setText(R.string.to_send_the_goods);
        } else if (("0".equals(list.get(position).getStatus()) && ("0".equals(list.get(position).getStatus_pay())))) {
            holder.tv_status.setText(R.string.is_cancel);
        } else if (("1".equals(list.get(position).getStatus()) && (Integer.parseInt(list.get(position).getStatus_pay()) > 0) && ("0".equals(list.get(position).getStatus_transport())))) {
            // This is reached only with status "1" and status_pay not "0". parseInt throws on
            // non-numeric pay values. Example: status "1", pay "2", cod 0, transport "0" gives to
            // send.
            holder.tv_status.setText(R.string.to_send_the_goods);
        } else if (("3".equals(list.get(position).getStatus())) && ("1".equals(list.get(position).getStatus_transport()))) {
            holder.tv_status.setText(R.string.for_the_goods);
        } else if ("2".equals(list.get(position).getStatus())) {
            // Status "2" is completed whatever its return state, so the refund branches below only
            // catch numeric statuses of 3 or more that did not match earlier.
            holder.tv_status.setText(R.string.completed);
        } else if (Integer.valueOf(list.get(position).getStatus()) > 1 && "1".equals(list.get(position).getStatus_return())) {
            holder.tv_status.setText(R.string.refund_in_the_audit);
        } else if (Integer.valueOf(list.get(position).getStatus()) > 1 && "2".equals(list.get(position).getStatus_return())) {
            holder.tv_status.setText(R.string.refund_of);
        } else if (Integer.valueOf(list.get(position).getStatus()) > 1 && "3".equals(list.get(position).getStatus_return())) {
            holder.tv_status.setText(R.string.has_refunded);
        } else if (Integer.valueOf(list.get(position).getStatus()) > 1 && "4".equals(list.get(position).getStatus_return())) {
            holder.tv_status.setText(R.string.refuse_refund);
        } else {
            // Clearing the text stops a recycled holder from showing the previous order's status.
            holder.tv_status.setText("");
        }
        // A null or empty note hides the view with GONE, so it takes no space in the row.
        if (TextUtils.isEmpty(list.get(position).getNote())){
            holder.buyer_note.setVisibility(View.GONE);
        }else{
            holder.buyer_note.setVisibility(View.VISIBLE);
            holder.buyer_note.setText(context.getString(R.string.buyer_note)+list.get(position).getNote());
        }

    }

    @Override
    public int getItemCount() {
        // The list must not be null; its size is read on every call.
        return list.size();
    }

    /**
     * Caches the view lookups so that each inflated row calls findViewById only once.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_timeline;
        public TextView tv_status;
        public TextView tv_bm_value;
        public TextView tv_price;
        public TextView tv_orderid;
        public TextView tv_count;
        public TextView tv_type;
        public TextView buyer_note;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_timeline = (TextView) itemView.findViewById(R.id.tv_timeline);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_bm_value = (TextView) itemView.findViewById(R.id.tv_bm_value);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_orderid = (TextView) itemView.findViewById(R.id.tv_orderid);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            buyer_note = (TextView) itemView.findViewById(R.id.buyer_note);
        }
    }

}
