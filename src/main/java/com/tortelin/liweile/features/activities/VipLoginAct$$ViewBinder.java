/*
 * Connects the views of the member login layout to the matching fields of a VipLoginAct, then
 * clears them again. bind looks up each id in the source and assigns the cast view to the target
 * field. unbind sets those same fifteen fields back to null, so the activity no longer holds the
 * views.
 */
package com.tortelin.liweile.features.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;

public class VipLoginAct$$ViewBinder<T extends VipLoginAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks any of these ids fails here
   * instead of leaving a null field. The quoted description names the field in that failure's
   * message. castView then converts the plain View to the field's declared type, for example
   * Spinner for area_num.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and only carries the found view to the cast that
    // follows.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    target.titleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'editPwd'");
    target.editPwd = finder.castView(view, R.id.edit_pwd, "field 'editPwd'");
    view = finder.findRequiredView(source, R.id.txt_to_register, "field 'txtToRegister'");
    target.txtToRegister = finder.castView(view, R.id.txt_to_register, "field 'txtToRegister'");
    view = finder.findRequiredView(source, R.id.txt_forgot_pwd, "field 'txtForgotPwd'");
    target.txtForgotPwd = finder.castView(view, R.id.txt_forgot_pwd, "field 'txtForgotPwd'");
    view = finder.findRequiredView(source, R.id.mobile_login, "field 'mobileLogin'");
    target.mobileLogin = finder.castView(view, R.id.mobile_login, "field 'mobileLogin'");
    view = finder.findRequiredView(source, R.id.email_login, "field 'emailLogin'");
    target.emailLogin = finder.castView(view, R.id.email_login, "field 'emailLogin'");
    view = finder.findRequiredView(source, R.id.qq_login, "field 'qq_login'");
    target.qq_login = finder.castView(view, R.id.qq_login, "field 'qq_login'");
    view = finder.findRequiredView(source, R.id.wechat_login, "field 'wechat_login'");
    target.wechat_login = finder.castView(view, R.id.wechat_login, "field 'wechat_login'");
    view = finder.findRequiredView(source, R.id.sinaweibo_login, "field 'sinaweibo_login'");
    target.sinaweibo_login = finder.castView(view, R.id.sinaweibo_login, "field 'sinaweibo_login'");
    view = finder.findRequiredView(source, R.id.facebook_login, "field 'facebook_login'");
    target.facebook_login = finder.castView(view, R.id.facebook_login, "field 'facebook_login'");
    view = finder.findRequiredView(source, R.id.area_num, "field 'area_num'");
    target.area_num = finder.castView(view, R.id.area_num, "field 'area_num'");
  }

  /**
   * Clears the same fields that bind sets, one for one. A field added to bind but not here would
   * keep its view reachable after unbinding.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.titleRightToolbar = null;
    target.toolbar = null;
    target.btnLogin = null;
    target.editPhone = null;
    target.editPwd = null;
    target.txtToRegister = null;
    target.txtForgotPwd = null;
    target.mobileLogin = null;
    target.emailLogin = null;
    target.qq_login = null;
    target.wechat_login = null;
    target.sinaweibo_login = null;
    target.facebook_login = null;
    target.area_num = null;
  }
}
