/*
 * Shows the comments of one forum thread in a ListView, one row per comment, with each comment's
 * replies in a nested list that can be collapsed or expanded. Whether a row is expanded is kept in
 * strModel's content list, which is read by row position, so it must stay aligned with list.
 * getView binds each row, wires the reply tap to the onTvClick callback, and lets the comment's
 * author delete it. Deleting confirms in a dialog, then replyDel sends the request and, on
 * success, removes the row from both lists.
 */
package com.tortelin.liweile.features.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.Base;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.model.ForumDetailCommModel;
import com.tortelin.liweile.model.InsertIdModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.CircularImage;
import com.tortelin.liweile.util.MyNoScrolListview;
import com.tortelin.liweile.util.Ts;
import com.tortelin.liweile.util.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ForumDetailAdapter extends BaseAdapter {

    /**
     * Rows shown, one per comment; getCount and getItem read it directly, and replyDel removes
     * from it at the deleted position.
     */
    private List<ForumDetailCommModel.ContentBean.ListBean> list ;
    /**
     * Callback for taps on a row's tv_hf view; ontvclick receives that row's position.
     */
    public interface onTvClick {
        public void ontvclick(int i);
    }
    Context context;
    /**
     * Holder of the row most recently bound; getView resets and refills it on every call, so it
     * only means something during that call.
     */
    ViewHolder holder;

    private onTvClick item;
    /**
     * Per-position expand flags: entry i's id is read for row i whenever that row has more than
     * two replies, so content must hold at least that many entries.
     */
    InsertIdModel strModel;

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


    /**
     * The strModel reference is stored, not copied, so toggling and deleting change the caller's
     * object too; subscription is only kept until replyDel replaces it.
     */
    public ForumDetailAdapter(Context context, List<ForumDetailCommModel.ContentBean.ListBean> list, onTvClick item, InsertIdModel strModel, Subscription subscription) {
        this.context = context;
        this.list = list;
        this.item = item;
        this.strModel=strModel;
        this.subscription=subscription;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        holder = null;

        // A holder is built only for a freshly inflated row and stored as its tag, so findViewById
        // runs once per inflated view and recycled views reuse it.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.act_forum_lv_item, null);
            holder.tvContent = (TextView) view
                    .findViewById(R.id.tv_content);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_timeline = (TextView) view.findViewById(R.id.tv_timeline);
            holder.cover_user_photo = (CircularImage) view.findViewById(R.id.cover_user_photo);
            holder.tv_hf = (TextView) view.findViewById(R.id.tv_hf);
            holder.listview = (MyNoScrolListview) view
                    .findViewById(R.id.lv);
            holder.divider = view.findViewById(R.id.vvv);
            holder.tv_del = (TextView) view.findViewById(R.id.tv_del);
            holder.tv_count = (TextView) view.findViewById(R.id.tv_count);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The listener is attached again on every bind so a recycled row reports its current
        // position, not the one it was first built for.
        holder.tv_hf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item != null) {
                    item.ontvclick(position);
                }
            }
        });
        // Hidden by default so a recycled row never keeps the count from its previous item; only
        // the branch with more than two replies shows it again.
        holder.tv_count.setVisibility(View.GONE);

        holder.tv_name.setText(list.get(position).getAccount_nickname());
        // A null or empty timeline clears the text; any other value must be a numeric string,
        // since Long.parseLong throws on anything else and nothing here catches it.
        if (list.get(position).getTimeline() != null && !"".equals(list.get(position).getTimeline())) {
            holder.tv_timeline.setText(Utils.getDate(Long.parseLong(list.get(position).getTimeline())));
        } else {
            holder.tv_timeline.setText("");
        }
        // Concatenating with an empty string turns a null content into the text null instead of
        // passing null to setText.
        holder.tvContent.setText(""+list.get(position).getContent());
        // Picasso shows icon_user while loading and on failure; with no photo URL, both the
        // background and the image are set to icon_user directly.
        if (list.get(position).getAccount_photo() != null && !"".equals(list.get(position).getAccount_photo())) {
            Picasso.with(context).load(list.get(position).getAccount_photo().toString()).placeholder(R.drawable.icon_user)
                    .error(R.drawable.icon_user)
                    .into(holder.cover_user_photo);
        } else {
            holder.cover_user_photo.setBackgroundResource(R.drawable.icon_user);
            holder.cover_user_photo.setImageResource(R.drawable.icon_user);
        }
         // A null reply list hides the nested list and its divider; any non-null list, even an
         // empty one, shows them.
         if (list.get(position).getMore()!=null){
             holder.listview.setVisibility(View.VISIBLE);
             holder.divider.setVisibility(View.VISIBLE);
            if(list.get(position).getMore().size()>2) {
                holder.tv_count.setVisibility(View.VISIBLE);
        // id "0" means the reply list is collapsed, anything else means expanded
        if ("0".equals(strModel.getContent().get(position).getId())){
            // Example: five replies while collapsed format more_than_comments with 5 - 2 = 3, and
            // ForumCommAdapter gets mode 0; expanded, tv_count shows put_up and the adapter gets
            // mode 1.
            holder.tv_count.setText(String.format(context.getString(R.string.more_than_comments),list.get(position).getMore().size()-2));
                ForumCommAdapter adapter = new ForumCommAdapter(context, list.get(position).getMore(),0);

                holder.listview.setAdapter(adapter);


        }else{
                holder.tv_count.setText(R.string.put_up);
                ForumCommAdapter adapter = new ForumCommAdapter(context, list.get(position).getMore(),1);
                holder.listview.setAdapter(adapter);
         }

                holder.tv_count.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap replaces this position's entry with a new ContentEntity holding
                        // the other id ("0" becomes "1", anything else becomes "0"), then
                        // notifyDataSetChanged rebinds so the branch above picks the other mode.
                        if ("0".equals(strModel.getContent().get(position).getId())){
                            InsertIdModel.ContentEntity entite=new InsertIdModel.ContentEntity();
                            entite.setId("1");
                            strModel.getContent().set(position,entite);
                        }else{
                            InsertIdModel.ContentEntity entite=new InsertIdModel.ContentEntity();
                            entite.setId("0");
                            strModel.getContent().set(position,entite);
                        }
                        notifyDataSetChanged();
                    }
                });
            } else {
                // Two or fewer replies get no toggle, and ForumCommAdapter always receives mode 1.
                holder.tv_count.setVisibility(View.GONE);

                holder.tv_count.setVisibility(View.GONE);

                ForumCommAdapter adapter = new ForumCommAdapter(context, list.get(position).getMore(),1);
                holder.listview.setAdapter(adapter);
            }
        }else{
            holder.divider.setVisibility(View.GONE);
            holder.listview.setVisibility(View.GONE);
        }

        // Only rows whose account id equals Info.getId for this context show the delete view;
        // confirming the dialog passes the comment id and row position to replyDel.
        if (Info.getId(context).equals(list.get(position).getAccount_id())){
            holder.tv_del.setVisibility(View.VISIBLE);
            holder.tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AlertDialog.Builder(context).setTitle(R.string.prompt).setMessage(R.string.confirm_delete_post)
                            .setPositiveButton(R.string.is, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    replyDel(list.get(position).getId(),position);
                                }
                            }).setNegativeButton(R.string.no, null).show();
                }
            });
        }else{
            holder.tv_del.setVisibility(View.GONE);
        }

        return view;

    }

    /**
     * Caches one row's child views so rebinding does not search the view tree again.
     */
    class ViewHolder {
        public TextView tvContent;
        public MyNoScrolListview listview;
        public CircularImage cover_user_photo;
        public TextView tv_name;
        public TextView tv_timeline,tv_hf,tv_del;
        public View divider;
        public TextView tv_count;

    }

    Subscription subscription;

    /**
     * Shows Loading, sends discussDelReply with the stored token and the comment id, and handles
     * the result on the main thread; the new Subscription replaces the one held in the field.
     */
    public void replyDel(String rid,final int pos){
        Loading.show(context,R.string.please_wait_a_moment);
        subscription = Api.get()
                .discussDelReply(context, Info.getTOKEN(context), rid, "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Base>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is dismissed on completion and on error; an error leaves both
                        // lists unchanged and only shows its message.
                        Loading.dismiss();
                        Ts.showShort(context, e.getMessage());
                    }

                    @Override
                    public void onNext(Base base) {
                        Ts.showShort(context,""+base.getReturnInfo());
                        // The same position is removed from list and from strModel's content so
                        // later rows keep their own expand flags, then every row is rebound.
                        list.remove(pos);
                        strModel.getContent().remove(pos);
                        notifyDataSetChanged();
                    }
                });
    }
}
