package com.tortelin.liweile.features.adapter;

import android.content.Context;

import com.tortelin.liweile.model.CityListBean;

import java.util.List;

/**
 * Cities of one province, shown as name + suffix (the same text the chosen label uses).
 */
public class CityListAdapter extends TitleAdapter<CityListBean.ContentEntity.MoreEntity> {

    public CityListAdapter(Context context, List<CityListBean.ContentEntity.MoreEntity> list) {
        super(context, list);
    }

    @Override
    String title(CityListBean.ContentEntity.MoreEntity item) {
        return item.getName() + item.getSuffix();
    }
}
