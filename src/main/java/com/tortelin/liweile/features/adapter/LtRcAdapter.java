/*
 * Binds forum posts to a RecyclerView using the lt_rc_item layout: avatar, like icon and count,
 * title, content, reply count and a relative time. Tapping the like area flips the post's
 * click_type, adjusts its click count in place, sends the discussFav request through toggleLike
 * and rebinds all rows. An optional row listener, set with setOnItemClickLitener, receives taps on
 * whole rows. The list is held by reference, so these edits to click_type and click are seen by
 * anyone else holding it.
 */
package com.tortelin.liweile.features.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.Base;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.model.ForumListModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.CircularImage;
import com.tortelin.liweile.util.RelativeDateFormat;
import com.tortelin.liweile.util.Ts;
import com.tortelin.liweile.util.Utils;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class LtRcAdapter extends RecyclerView.Adapter<LtRcAdapter.ViewHolder> {

    private Context context;
    /**
     * The empty ArrayList is only the initial value; the constructor replaces it with the caller's
     * list.
     */
    List<ForumListModel.ContentBean.DatasBean> list=new ArrayList<>();



    /**
     * mSubscription is only stored here; every toggleLike call replaces it.
     */
    public LtRcAdapter(Context context, List<ForumListModel.ContentBean.DatasBean> list, Subscription mSubscription) {
        this.context=context;
        this.list=list;
        this.mSubscription=mSubscription;



    }

    public static interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Only rows bound after this call get the row listener, since onBindViewHolder checks for it
     * at bind time.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(context).inflate(R.layout.lt_rc_item,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // A non-null photo list must have at least one entry because get(0) is read; Glide
        // centre-crops it and shows icon_user while loading or on failure.
        if (list.get(position).getAccount_photo()!=null){
            Glide.with(context).load(list.get(position).getAccount_photo().get(0).getUrl()).centerCrop()
                    .placeholder(R.drawable.icon_user)
                    .error(R.drawable.icon_user)
                    .into(holder.circularImage);
        } else {
            holder.circularImage.setImageResource(R.drawable.icon_user);
        }

//        Click_type 1是已赞，0是没赞
        if ("1".equals(list.get(position).getClick_type())){
            holder.ivSc.setBackgroundResource(R.drawable.icon_is_sc);
        }else{
            holder.ivSc.setBackgroundResource(R.drawable.icon_sc);
        }
        holder.linSc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: click_type "1" with click "12" becomes click_type "0" with click "11";
                // the other branch adds one. A click that is not a number throws in
                // Long.parseLong, the empty catch swallows it, and the count keeps its old text.
                if ("1".equals(list.get(position).getClick_type())){
                    holder.ivSc.setBackgroundResource(R.drawable.icon_sc);
                    list.get(position).setClick_type("0");
                    try {
                        list.get(position).setClick(""+(Long.parseLong(list.get(position).getClick())-1));
                    }catch (Exception e){

                    }
                    // The same discussFav request is sent for like and unlike, and the local state
                    // is flipped before any response arrives.
                    toggleLike(list.get(position).getId());
                    // notifyDataSetChanged rebinds every row, so the icon set just above is set
                    // again from the new click_type.
                    notifyDataSetChanged();
                }else{
                    holder.ivSc.setBackgroundResource(R.drawable.icon_is_sc);
                    list.get(position).setClick_type("1");
                    Log.e("cxf", "----" + list.get(position).getId());
                    try {
                        list.get(position).setClick(""+(Long.parseLong(list.get(position).getClick())+1));
                    }catch (Exception e){

                    }

                    toggleLike(list.get(position).getId());
                    notifyDataSetChanged();
                }

            }
        });
        holder.tvUsername.setText(list.get(position).getAccount_nickname());
        holder.tvTitle.setText(list.get(position).getTitle());
        holder.tvContent.setText(list.get(position).getContent());
        // Shows the click count string as stored, including values changed by the like listener.
        holder.tvSc.setText(list.get(position).getClick());
        holder.tvComment.setText(list.get(position).getReply());

        try {
            // The timeline takes a round trip: numeric string, then Utils.getDate text, then a
            // Date via formatDate, then relative text. Any exception along the way leaves tvTime
            // empty.
            holder.tvTime.setText(RelativeDateFormat.format(formatDate(Utils.getDate(Long.parseLong(list.get(position).getTimeline())))));
        }catch (Exception e){
            holder.tvTime.setText("");
        }

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The position is read at tap time with getLayoutPosition instead of using the
                    // captured one, so it reflects where the row currently sits.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

        }


    }

    /**
     * Parses with the default locale and time zone; when parsing, single m and s letters still
     * accept two-digit minutes and seconds. On a ParseException the trace is printed and null is
     * returned.
     */
    private Date formatDate(String text) {
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
        Date date=null;
        try {
           date = dfs.parse(text);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return  date;
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's size directly, so changes made to it elsewhere appear only after
        // a notify call.
        return list.size();
    }

    /**
     * Looks up each child view once per inflated row; onBindViewHolder then only sets values on
     * these fields.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        CircularImage circularImage;
        ImageView ivSc;
        TextView tvUsername;
        TextView tvComment;
        TextView tvContent;
        TextView tvSc;
        TextView tvTitle,tvTime;
        LinearLayout linSc,linComm;

        public ViewHolder(View itemView) {
            super(itemView);
            circularImage= (CircularImage) itemView.findViewById(R.id.cover_user_photo);
            ivSc=(ImageView)itemView.findViewById(R.id.iv_sc);
            tvUsername= (TextView) itemView.findViewById(R.id.tv_username);
            tvComment= (TextView) itemView.findViewById(R.id.tv_comm_count);
            tvContent= (TextView) itemView.findViewById(R.id.tv_content);
            tvSc= (TextView) itemView.findViewById(R.id.tv_sc_count);
            tvTitle= (TextView) itemView.findViewById(R.id.tv_title);
            tvTime= (TextView) itemView.findViewById(R.id.tv_time);
            linSc= (LinearLayout) itemView.findViewById(R.id.lin_sc);
            linComm= (LinearLayout) itemView.findViewById(R.id.lin_comm);
        }
    }

    Subscription mSubscription;

//    讨论帖点赞
    public void toggleLike(String id){
        // The result is observed on the main thread and onNext ignores the returned Base, so
        // success changes nothing beyond the local flip already made. Loading.dismiss runs on
        // completion and on error; an error shows its message without reverting click_type or
        // click.
        mSubscription = Api.get()
                .discussFav(context, Info.getTOKEN(context), id, "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Base>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss();
                        Ts.showShort(context, e.getMessage());
                    }

                    @Override
                    public void onNext(Base model) {
                    }

                });
    }
}
