package com.tortelin.liweile.features.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tortelin.liweile.R;
import com.tortelin.liweile.model.ForumDetailCommModel;

import java.util.List;

/**
 * Follow-ups of one forum reply, one a row as "nickname: content". flag 0 shows only the first
 * two (collapsed), flag 1 shows all.
 */
public class ForumCommAdapter extends RowAdapter<ForumDetailCommModel.ContentBean.ListBean.MoreBean> {
    private int flag;

    public ForumCommAdapter(Context context, List<ForumDetailCommModel.ContentBean.ListBean.MoreBean> list, int flag) {
        super(context, list, R.layout.item_forum_comm);
        this.flag = flag;
    }

    @Override
    public int getCount() {
        return flag == 0 ? Math.min(2, list.size()) : list.size();
    }

    @Override
    void bind(View row, ForumDetailCommModel.ContentBean.ListBean.MoreBean more) {
        ((TextView) row.findViewById(R.id.tv_comm)).setText(
                context.getString(R.string.forum_comm_line, more.getAccount_nickname(), more.getContent()));
    }
}
