/*
 * Supplies TitleAdapter with each FAQ entry's title as its row text.
 */
package com.tortelin.liweile.features.adapter;

import android.content.Context;

import com.tortelin.liweile.model.QuestionModel;

import java.util.List;

/**
 * FAQ titles in CommonQuestionAct; the activity handles the row taps.
 */
public class QuestionAdapter extends TitleAdapter<QuestionModel.ContentBean.ListBean> {

    public QuestionAdapter(Context context, List<QuestionModel.ContentBean.ListBean> list) {
        super(context, list);
    }

    /**
     * The title is returned as is, so a null title leaves the row's text empty.
     */
    @Override
    String title(QuestionModel.ContentBean.ListBean item) {
        return item.getTitle();
    }
}
