package com.tortelin.liweile.features.activities.my;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.Info;

/**
 * Staff password change (MySetUpAct lv_pwd, RTYPE "1"): an H5 page of the backend, which knows the
 * staff member by the token in the path.
 */
public class MyEmpEdtPwDH5 extends MyWvAct {

    @Override
    protected int titleRes() {
        return R.string.edit_password;
    }

    @Override
    protected String pagePath() {
        return "staff_password/" + Info.getTOKEN(this);
    }
}
