package com.tortelin.liweile.features.adapter;

import android.content.Context;

import com.tortelin.liweile.model.CityListBean;

import java.util.List;

/**
 * Areas of one city, shown as name + suffix (the same text the chosen label uses).
 */
public class AreaListAdapter extends TitleAdapter<CityListBean.ContentEntity.MoreEntity.More> {

    public AreaListAdapter(Context context, List<CityListBean.ContentEntity.MoreEntity.More> list) {
        super(context, list);
    }

    @Override
    String title(CityListBean.ContentEntity.MoreEntity.More item) {
        return item.getName() + item.getSuffix();
    }
}
