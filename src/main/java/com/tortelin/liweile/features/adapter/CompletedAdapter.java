/*
 * Binds order rows for a RecyclerView, each showing the order id, the first product's details and
 * image, the order total and a status label. showStatus picks the label, the footer to show and
 * the status string for the detail screen from the order's status, status_return and status_pay
 * fields. goDetail then makes the row body open POrderDetailAct with that string and the order id.
 * Delete taps go to the onDeleteOrder listener given to the constructor, and whole-row taps to an
 * optional OnItemClickLitener. The list passed in is kept as given and read on every bind.
 */
package com.tortelin.liweile.features.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortelin.liweile.R;
import com.tortelin.liweile.features.activities.order.POrderDetailAct;
import com.tortelin.liweile.model.POrderListModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CompletedAdapter extends RecyclerView.Adapter<CompletedAdapter.ViewHolder> {

    /**
     * Indexed by adapter position in every bind and click; getItemCount is its size.
     */
    List<POrderListModel.ContentBean.OrderListBean> list;
    ImageView ivYi, ivEr, ivSan, ivWx, ivZfb;
    private Context context;
    private PopupWindow popupWindow;
    private int status = 0, payStatus = 0, cancelStatus = 0;

    /**
     * Set by the constructor; when it is null, delete taps do nothing.
     */
    private onDeleteOrder item;

    public void setItem(onDeleteOrder item) {
    }

    public CompletedAdapter(Context context, List<POrderListModel.ContentBean.OrderListBean> list, onDeleteOrder item) {
        this.context = context;
        this.list = list;
        this.item = item;
    }

    public static interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the root the RecyclerView's layout params
        // without attaching it, which the RecyclerView does itself.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_completed, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        showStatus(position, holder);
        // Uses the position bound here, while the row click below reads getLayoutPosition at tap
        // time.
        holder.rl_del1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item != null) {
                    item.deleteorder(position);
                }
            }
        });
        // The click listener is attached only if one is set at bind time, so rows bound earlier
        // get it on their next bind.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    /**
     * Holders are recycled, so footers are hidden and the detail tap cleared first, and each
     * branch shows only its own.
     */
    private void showStatus(final int pos, ViewHolder holder) {
        holder.rel_all_wc.setVisibility(View.GONE);
        holder.rel_all_del.setVisibility(View.GONE);
        holder.rel_all_wc.setVisibility(View.GONE);
        holder.rel_all.setOnClickListener(null);
        final List<POrderListModel.ContentBean.OrderListBean> oList = list;
        holder.tvOrderid.setText(oList.get(pos).getOrderid() + "");
        // Only the first product is shown, and get(0) throws IndexOutOfBoundsException for an
        // order with no products.
        holder.tv_title.setText(oList.get(pos).getProducts().get(0).getTitle() + "");
        holder.tv_title_sub.setText(oList.get(pos).getProducts().get(0).getTitle_sub());
        holder.txt_title_seo.setText(oList.get(pos).getProducts().get(0).getTitle_seo());
        holder.tv_price.setText("¥" + oList.get(pos).getProducts().get(0).getPrice());
        holder.tv_num.setText("x" + oList.get(pos).getProducts().get(0).getNum());
        // The total uses the order's own price, while tv_price above shows the first product's
        // price.
        holder.tv_all_price.setText(context.getString(R.string.combined) + oList.get(pos).getPrice());
        // With no photo the load is skipped and the ImageView is left empty, as in the layout.
        if (oList.get(pos).getProducts().get(0).getPhoto() != null)
            Picasso.with(context).load(oList.get(pos).getProducts().get(0).getPhoto().getUrl()).into(holder.imageView);
        else
            holder.imageView.setImageDrawable(null);
        //交易完成
        holder.tvFkStatus.setText(R.string.deal_successfully);
        // The default label above stays when no branch matches, and the row then opens no detail.
        // Branches are tried in order, and status "2" is checked before any parseInt. A null or
        // non-numeric status that is not "2" throws NumberFormatException.
        if ("2".equals(list.get(pos).getStatus())) {
            // Checked first by string comparison, so status "2" never reaches parseInt.
            holder.tvFkStatus.setText(R.string.completed);
            // rel_all_wc is the footer for completed orders, and rel_all_del is shown in the two
            // return branches.
            holder.rel_all_wc.setVisibility(View.VISIBLE);
            goDetail(holder, "6", oList, pos);
        }
        //已申请退货
        else if (Integer.parseInt(list.get(pos).getStatus()) >= 1 && "3".equals(list.get(pos).getStatus_return())) {
            holder.tvFkStatus.setText(R.string.has_return_order);
            holder.rel_all_del.setVisibility(View.VISIBLE);
            goDetail(holder, "7", oList, pos);
            // Like rl_del1, this reports the bound position to the delete listener.
            holder.rl_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item != null) {
                        item.deleteorder(pos);
                    }
                }
            });
        }
        //已申请退货-->拒绝
        else if (Integer.parseInt(oList.get(pos).getStatus()) >= 1 && "4".equals(list.get(pos).getStatus_return())) {
            holder.tvFkStatus.setText(R.string.refuse_refund);
            holder.rel_all_del.setVisibility(View.VISIBLE);
            goDetail(holder, "8", oList, pos);
            holder.rl_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item != null) {
                        item.deleteorder(pos);
                    }
                }
            });
        }
        //交易取消
        else if ("0".equals(oList.get(pos).getStatus()) && "0".equals(oList.get(pos).getStatus_pay())) {
            holder.tvFkStatus.setVisibility(View.VISIBLE);
            holder.tvFkStatus.setText(R.string.is_cancel);
            goDetail(holder, "9", oList, pos);
            holder.rl_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item != null) {
                        item.deleteorder(pos);
                    }
                }
            });
        }
        //交易取消
        else if ("0".equals(oList.get(pos).getStatus())) {
            holder.tvFkStatus.setVisibility(View.VISIBLE);
            holder.tvFkStatus.setText(R.string.is_cancel);
            goDetail(holder, "9", oList, pos);
            holder.rl_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item != null) {
                        item.deleteorder(pos);
                    }
                }
            });
        }
    }

    /**
     * The order id is read from oList on tap rather than on bind, so it reflects whatever the list
     * holds at that position then.
     */
    private void goDetail(final ViewHolder holder, final String payStatus, final List<POrderListModel.ContentBean.OrderListBean> oList, final int pos) {
        holder.rel_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, POrderDetailAct.class)
                        .putExtra(POrderDetailAct.PAYSTATUS, payStatus)
                        .putExtra(POrderDetailAct.ORDERID, oList.get(pos).getOrderid()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds each view once, when the holder is created, so binds do not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rl_del1, rl_del, rel_all_del, rel_all_wc, rel_all;
        private TextView tvOrderid, tvFkStatus, tv_title, txt_title_seo, tv_title_sub, tv_price, tv_num, tv_all_price;
        private ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_del1 = (RelativeLayout) itemView.findViewById(R.id.rl_del1);
            rl_del = (RelativeLayout) itemView.findViewById(R.id.rl_del);
            rel_all_del = (RelativeLayout) itemView.findViewById(R.id.rel_all_del);
            rel_all_wc = (RelativeLayout) itemView.findViewById(R.id.rel_all_wc);
            tvOrderid = (TextView) itemView.findViewById(R.id.tv_orderid);
            tvFkStatus = (TextView) itemView.findViewById(R.id.tv_fk_status);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            txt_title_seo = (TextView) itemView.findViewById(R.id.txt_title_seo);
            tv_title_sub = (TextView) itemView.findViewById(R.id.tv_title_sub);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            tv_all_price = (TextView) itemView.findViewById(R.id.tv_all_price);
            rel_all = (RelativeLayout) itemView.findViewById(R.id.rel_all);
        }
    }

    /**
     * Called with the adapter position of the order to delete.
     */
    public interface onDeleteOrder {
        void deleteorder(int pos);
    }
}
