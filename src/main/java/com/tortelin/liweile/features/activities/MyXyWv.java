package com.tortelin.liweile.features.activities;

import com.tortelin.liweile.R;
import com.tortelin.liweile.features.activities.my.MyWvAct;

/**
 * The user agreement (RegisterAct tv_xy): the backend's "agreement" H5 page.
 */
public class MyXyWv extends MyWvAct {

    @Override
    protected int titleRes() {
        return R.string.acts_user_agreement;
    }

    @Override
    protected String pagePath() {
        return "agreement";
    }
}
