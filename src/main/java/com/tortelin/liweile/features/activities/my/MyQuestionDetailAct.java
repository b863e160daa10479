package com.tortelin.liweile.features.activities.my;

import com.tortelin.liweile.R;

/**
 * One FAQ answer (CommonQuestionAct row): the backend's H5 page for the question id in IDS.
 */
public class MyQuestionDetailAct extends MyWvAct {
    public static String IDS = "ids";

    @Override
    protected int titleRes() {
        return R.string.common_question;
    }

    @Override
    protected String pagePath() {
        return "faq_info/" + getIntent().getStringExtra(IDS);
    }
}
