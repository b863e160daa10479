package com.tortelin.liweile.features.adapter;

import android.content.Context;

import com.tortelin.liweile.model.ReturnFromModel;

import java.util.List;

/**
 * Refund reasons (return_comment) in the ApplyRefundAct popup, one title a row.
 */
public class ReturnFromYyAdapter extends TitleAdapter<ReturnFromModel.ContentBean.CommentBean> {

    public ReturnFromYyAdapter(Context context, List<ReturnFromModel.ContentBean.CommentBean> list) {
        super(context, list);
    }

    @Override
    String title(ReturnFromModel.ContentBean.CommentBean item) {
        return item.getTitle();
    }
}
