package com.tortelin.liweile.features.activities.my;

import com.tortelin.liweile.R;

/**
 * How to get coupons (MyDiscountAct tv_h5): the backend's coupon help H5 page.
 */
public class MyHqWv extends MyWvAct {

    @Override
    protected int titleRes() {
        return R.string.acts_how_to_get_coupons;
    }

    @Override
    protected String pagePath() {
        return "coupon_help";
    }
}
