/*
 * Shows courier names from a WuLiuModel as single-line rows through TitleAdapter.
 */
package com.tortelin.liweile.features.adapter;

import android.content.Context;

import com.tortelin.liweile.model.WuLiuModel;

/**
 * Courier names from model.getContent().getReturn_coms() in the CommitOrderAct popup.
 */
public class WuliuAdapter extends TitleAdapter<WuLiuModel.ContentBean.ReturnComsBean> {

    public WuliuAdapter(Context context, WuLiuModel model) {
        // The list is taken straight out of the model, so getContent() must be non-null, and the
        // adapter shares that list rather than copying it.
        super(context, model.getContent().getReturn_coms());
    }

    @Override
    String title(WuLiuModel.ContentBean.ReturnComsBean item) {
        return item.getTitle();
    }
}
