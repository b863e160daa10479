package com.tortelin.liweile.features.adapter;

import android.content.Context;

import com.tortelin.liweile.model.ReturnFromModel;

import java.util.List;

/**
 * Refund types (return_types) in the ApplyRefundAct popup, one title a row.
 */
public class CancelOrderAdapter extends TitleAdapter<ReturnFromModel.ContentBean.ReturnTypesBean> {

    public CancelOrderAdapter(Context context, List<ReturnFromModel.ContentBean.ReturnTypesBean> list) {
        super(context, list);
    }

    @Override
    String title(ReturnFromModel.ContentBean.ReturnTypesBean item) {
        return item.getTitle();
    }
}
