/*
 * Connects each view field of RegisterAct to the layout view with the matching id, and clears
 * those fields again. bind looks every id up in source, fails on any that is absent, casts the
 * found view to the field's declared type and stores it on the target. unbind sets the same 18
 * fields back to null. bind must run before RegisterAct touches any of these fields, and after
 * unbind they hold null.
 */
package com.tortelin.liweile.features.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;

public class RegisterAct$$ViewBinder<T extends RegisterAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The last argument only names the field in the failure message; it has no effect on the
        // lookup.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
        target.titleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.btn_yzm, "field 'btnYzm'");
        target.btnYzm = finder.castView(view, R.id.btn_yzm, "field 'btnYzm'");
        view = finder.findRequiredView(source, R.id.lin_man, "field 'linMan'");
        target.linMan = finder.castView(view, R.id.lin_man, "field 'linMan'");
        view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister'");
        target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.et_yzm, "field 'etYzm'");
        target.etYzm = finder.castView(view, R.id.et_yzm, "field 'etYzm'");
        view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
        target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
        view = finder.findRequiredView(source, R.id.iv_woman, "field 'ivWoman'");
        target.ivWoman = finder.castView(view, R.id.iv_woman, "field 'ivWoman'");
        view = finder.findRequiredView(source, R.id.lin_woman, "field 'linWoman'");
        target.linWoman = finder.castView(view, R.id.lin_woman, "field 'linWoman'");
        view = finder.findRequiredView(source, R.id.iv_man, "field 'ivMan'");
        target.ivMan = finder.castView(view, R.id.iv_man, "field 'ivMan'");
        view = finder.findRequiredView(source, R.id.et_pwd2, "field 'etPwd2'");
        target.etPwd2 = finder.castView(view, R.id.et_pwd2, "field 'etPwd2'");
        view = finder.findRequiredView(source, R.id.tv_xy, "field 'tv_xy'");
        target.tv_xy = finder.castView(view, R.id.tv_xy, "field 'tv_xy'");
        view = finder.findRequiredView(source, R.id.mobile_register, "field 'mobileRegister'");
        target.mobileRegister = finder.castView(view, R.id.mobile_register, "field 'mobileRegister'");
        view = finder.findRequiredView(source, R.id.email_register, "field 'emailRegister'");
        target.emailRegister = finder.castView(view, R.id.email_register, "field 'emailRegister'");
        view = finder.findRequiredView(source, R.id.code_text, "field 'codeText'");
        target.codeText = finder.castView(view, R.id.code_text, "field 'codeText'");
        view = finder.findRequiredView(source, R.id.area_num, "field 'area_num'");
        target.area_num = finder.castView(view, R.id.area_num, "field 'area_num'");
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.titleRightToolbar = null;
        target.toolbar = null;
        target.btnYzm = null;
        target.linMan = null;
        target.btnRegister = null;
        target.etPhone = null;
        target.etYzm = null;
        target.etPwd = null;
        target.ivWoman = null;
        target.linWoman = null;
        target.ivMan = null;
        target.etPwd2 = null;
        target.tv_xy = null;
        target.mobileRegister = null;
        target.emailRegister = null;
        target.codeText = null;
        target.area_num = null;
    }
}
