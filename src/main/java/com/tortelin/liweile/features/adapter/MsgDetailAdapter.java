package com.tortelin.liweile.features.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tortelin.liweile.R;
import com.tortelin.liweile.model.MsgModel;
import com.tortelin.liweile.util.Utils;

import java.util.List;

/**
 * Messages of one category, one a row: content and time. MsgDetailAct grows the same list
 * instance page by page and then notifies.
 */
public class MsgDetailAdapter extends RowAdapter<MsgModel.ContentBean.ListBean> {

    public MsgDetailAdapter(Context context, List<MsgModel.ContentBean.ListBean> list) {
        super(context, list, R.layout.item_msg_detail);
    }

    @Override
    void bind(View row, MsgModel.ContentBean.ListBean msg) {
        ((TextView) row.findViewById(R.id.tv_content)).setText(msg.getContent());
        // timeline is the server's Unix seconds as text
        ((TextView) row.findViewById(R.id.tv_time)).setText(Utils.getDate(Long.parseLong(msg.getTimeline())));
    }
}
