/*
 * Binds the ten views of the add-address form into MyAddAddressAct's fields when ButterKnife.bind
 * runs. These are the title bar parts, the name, phone, code and street inputs, the city text, the
 * save button and the city row. unbind sets every one of them back to null so the activity stops
 * holding the views.
 */
package com.tortelin.liweile.features.activities.my;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;

public class MyAddAddressAct$$ViewBinder<T extends com.tortelin.liweile.features.activities.my.MyAddAddressAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // castView takes its type from the target field, so title_right_toolbar is cast to TextView
    // here, while ExchangeCodeAct's binder casts the same id to ImageView. Each layout must hold
    // the matching view type.
    view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    target.titleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.edit_name, "field 'editName'");
    target.editName = finder.castView(view, R.id.edit_name, "field 'editName'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.edit_code, "field 'editCode'");
    target.editCode = finder.castView(view, R.id.edit_code, "field 'editCode'");
    // The view id tv_addaddress_city differs from the field name tvCity. The quoted text is only
    // used in the error message if the view is missing.
    view = finder.findRequiredView(source, R.id.tv_addaddress_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_addaddress_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.edit_address, "field 'editAddress'");
    target.editAddress = finder.castView(view, R.id.edit_address, "field 'editAddress'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view = finder.findRequiredView(source, R.id.ll_city, "field 'llCity'");
    target.llCity = finder.castView(view, R.id.ll_city, "field 'llCity'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.titleRightToolbar = null;
    target.toolbar = null;
    target.editName = null;
    target.editPhone = null;
    target.editCode = null;
    target.tvCity = null;
    target.editAddress = null;
    target.btnSave = null;
    target.llCity = null;
  }
}
