/*
 * Fills the view fields of a MyEditAddressAct from its inflated layout and clears them again. bind
 * looks up each required view by resource id, casts it to the field's declared type and assigns it
 * to the target; unbind nulls the same nine fields. The ids match those of the detail screen's
 * binder, but here the five form fields are cast to EditText, so the activity can read what the
 * user typed, and there is no delete row. MyEditAddressAct calls ButterKnife.bind after
 * setContentView because the lookups need the layout.
 */
package com.tortelin.liweile.features.activities.my;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;

public class MyEditAddressAct$$ViewBinder<T extends MyEditAddressAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    target.titleRightToolbar = (TextView) finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // If the view with this id is not an EditText, castView fails with an error that names the
    // field.
    view = finder.findRequiredView(source, R.id.edit_name, "field 'editName'");
    target.editName = (EditText) finder.castView(view, R.id.edit_name, "field 'editName'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = (EditText) finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.edit_code, "field 'editCode'");
    target.editCode = (EditText) finder.castView(view, R.id.edit_code, "field 'editCode'");
    view = finder.findRequiredView(source, R.id.edit_location, "field 'editLocation'");
    target.editLocation = (EditText) finder.castView(view, R.id.edit_location, "field 'editLocation'");
    view = finder.findRequiredView(source, R.id.edit_address, "field 'editAddress'");
    target.editAddress = (EditText) finder.castView(view, R.id.edit_address, "field 'editAddress'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.btnSave = (Button) finder.castView(view, R.id.btn_save, "field 'btnSave'");
  }

  /**
   * Clears only what bind set.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.titleRightToolbar = null;
    target.toolbar = null;
    target.editName = null;
    target.editPhone = null;
    target.editCode = null;
    target.editLocation = null;
    target.editAddress = null;
    target.btnSave = null;
  }
}
