/*
 * Shows news items in news_zx_item rows. Each row gets a title and a date, and then either a
 * Picasso-loaded image or text content, chosen by the item's type. Type 1 shows the image and
 * makes the content INVISIBLE, so it still takes space; any other type removes the image with GONE
 * and shows the content. A listener set before binding receives the row view and its current
 * layout position.
 */
package com.tortelin.liweile.features.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortelin.liweile.R;
import com.tortelin.liweile.model.ZiXunModel;
import com.squareup.picasso.Picasso;

import java.util.List;

import rx.Subscription;

public class NewsZxAdapter extends RecyclerView.Adapter<NewsZxAdapter.ViewHolder> {


    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    Subscription mSubscription;
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public NewsZxAdapter(Context context, List<ZiXunModel.ContentBean.ListBean> listBeans, Subscription mSubscription) {

        this.context = context;
        this.listBeans = listBeans;
        this.mSubscription=mSubscription;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.news_zx_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects moves since the row was
                    // bound.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);


                }
            });
        }

        holder.txtTitle.setText(listBeans.get(position).getTitle());

        // 文章（"1")： 图片, 资讯（"0")：html内容
        if (listBeans.get(position).getType()==1) {
            // A null or empty photo skips loading and clears the image. Otherwise zwt shows while
            // the image loads and again if the load fails.
            if (listBeans.get(position).getPhoto()!=null&&!"".equals(listBeans.get(position).getPhoto())) {
                Picasso.with(context)
                        .load(listBeans.get(position).getPhoto())
                        .placeholder(R.drawable.zwt)
                        .error(R.drawable.zwt)
                        .into(holder.imageView2);
            } else {
                // Without this, a reused holder would keep the previous item's picture.
                holder.imageView2.setImageDrawable(null);
            }

            // Both branches set both visibilities because a recycled holder may last have shown
            // the other type.
            holder.imageView2.setVisibility(View.VISIBLE);
            holder.tvContent.setVisibility(View.INVISIBLE);


        } else {
            holder.imageView2.setVisibility(View.GONE);
            holder.tvContent.setVisibility(View.VISIBLE);
            // String concatenation turns whatever getContent returns into a String before it is
            // set.
            holder.tvContent.setText(listBeans.get(position).getContent()+"");

        }


        // Any exception thrown while setting the date is caught and ignored, so the bind still
        // completes.
        try {
            holder.txtDate.setText(listBeans.get(position).getTimeline());
        } catch (Exception e) {
        }


    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView2;
        TextView txtTitle;

        TextView txtDate;
        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView2 = (ImageView) itemView.findViewById(R.id.imageView2);
            txtTitle = (TextView) itemView.findViewById(R.id.textView3);
            txtDate = (TextView) itemView.findViewById(R.id.textView6);
            tvContent = (TextView) itemView.findViewById(R.id.txt_content);
        }
    }

    /**
     * These are assigned only in the constructor; the list is held by reference, so a caller that
     * changes it must notify the adapter.
     */
    private List<ZiXunModel.ContentBean.ListBean> listBeans;
    private Context context;


}
