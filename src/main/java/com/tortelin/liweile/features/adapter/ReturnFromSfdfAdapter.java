package com.tortelin.liweile.features.adapter;

import android.content.Context;

import com.tortelin.liweile.model.ReturnFromModel;

import java.util.List;

/**
 * Reasons for refusing a cash-on-delivery order (reject_comment) in the ApplyRefundSfdfAct popup,
 * one title a row, like the refund reasons.
 */
public class ReturnFromSfdfAdapter extends ReturnFromYyAdapter {

    public ReturnFromSfdfAdapter(Context context, List<ReturnFromModel.ContentBean.CommentBean> list) {
        super(context, list);
    }
}
