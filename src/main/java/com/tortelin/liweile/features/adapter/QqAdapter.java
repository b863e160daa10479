/*
 * Fills item_qq grid cells through RowAdapter, writing a contact's title and its formatted QQ
 * number into each cell, whether new or reused.
 */
package com.tortelin.liweile.features.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tortelin.liweile.R;
import com.tortelin.liweile.model.QqModel;

import java.util.List;

/**
 * Customer-service contacts in QqAct's grid, one a cell: name and QQ number.
 */
public class QqAdapter extends RowAdapter<QqModel.ContentBean.ListBean> {

    public QqAdapter(Context context, List<QqModel.ContentBean.ListBean> list) {
        super(context, list, R.layout.item_qq);
    }

    /**
     * The number is formatted through the qq_number string resource, passing getQq() as the format
     * argument.
     */
    @Override
    void bind(View row, QqModel.ContentBean.ListBean contact) {
        ((TextView) row.findViewById(R.id.tv_name)).setText(contact.getTitle());
        ((TextView) row.findViewById(R.id.tv_qq)).setText(context.getString(R.string.qq_number, contact.getQq()));
    }
}
