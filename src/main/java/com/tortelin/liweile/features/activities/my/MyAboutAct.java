package com.tortelin.liweile.features.activities.my;

import com.tortelin.liweile.R;

/**
 * About us: the backend's "about" H5 page.
 */
public class MyAboutAct extends MyWvAct {

    @Override
    protected int titleRes() {
        return R.string.acts_about_us;
    }

    @Override
    protected String pagePath() {
        return "about";
    }
}
