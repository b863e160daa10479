/*
 * Binds forum entries from a ForumModel into RecyclerView rows, each with a rounded image and a
 * title. onBindViewHolder reads model.getContent().getRes() at the given position and loads the
 * entry's photo URL with Picasso. When a listener has been set, it reports taps with the holder's
 * current layout position.
 */
package com.tortelin.liweile.features.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortelin.liweile.R;
import com.tortelin.liweile.model.ForumModel;
import com.tortelin.liweile.util.rimg.RoundedImageView;
import com.squareup.picasso.Picasso;

public class ForumAdapter extends RecyclerView.Adapter<ForumAdapter.ViewHolder> {

    private ForumModel model;
    private Context context;

    public static interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public ForumAdapter(Context context, ForumModel model) {
        this.context = context;
        this.model = model;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflating with the parent and false applies the RecyclerView's layout params to the root
        // while leaving the attaching to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_forum_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // With no photo the load is skipped and the image cleared, so a recycled row drops its
        // earlier one.
        if (model.getContent().getRes().get(position).getPhoto() != null)
            Picasso.with(context).load(model.getContent().getRes().get(position).getPhoto().getUrl()).into(holder.ivBag);
        else
            holder.ivBag.setImageDrawable(null);
        // The title comes from the same res entry as the photo above.
        holder.tvTitle.setText(model.getContent().getRes().get(position).getTitle());
        // Attached only if a listener is set when the row binds, so setting one later affects only
        // rows bound after that.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at tap time, so the reported position is current
                    // even if rows have moved since binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    /**
     * Java's % keeps the sign of the dividend, so -3 % 2 is -1, and negative odd numbers also
     * return true.
     */
    private boolean isOdd(int number) {
        if (number % 2 == 0) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the res list, so content and res must be non-null when the
        // RecyclerView asks.
        return model.getContent().getRes().size();
    }

    /**
     * Views are found once, when the holder is created, and reused on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout linAll;
        RoundedImageView ivBag;
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            linAll = (LinearLayout) itemView.findViewById(R.id.lin_all);
            ivBag = (RoundedImageView) itemView.findViewById(R.id.iv_bag);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

}
