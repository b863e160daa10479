/*
 * Binds shipment route steps into R.layout.item_logistics through RowAdapter, which inflates or
 * reuses a row and passes it list.get(position).
 */
package com.tortelin.liweile.features.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tortelin.liweile.R;
import com.tortelin.liweile.model.SFModel;

import java.util.List;

/**
 * Route steps of a shipment (SFModel content.res), one step a row: what happened, place and time.
 */
public class LogisticsAdapter extends RowAdapter<SFModel.ContentBean.ResBean> {

    public LogisticsAdapter(Context context, List<SFModel.ContentBean.ResBean> list) {
        super(context, list, R.layout.item_logistics);
    }

    /**
     * All three text fields are set on every call, so a recycled row never shows text left over
     * from an earlier step.
     */
    @Override
    void bind(View row, SFModel.ContentBean.ResBean step) {
        ((TextView) row.findViewById(R.id.tv_remark)).setText(step.getRemark());
        ((TextView) row.findViewById(R.id.tv_time)).setText(step.getAccept_time());
        ((TextView) row.findViewById(R.id.tv_place)).setText(step.getAccept_address());
    }
}
