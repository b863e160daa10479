/*
 * Fills the view fields of a MyAddressDetail from its inflated layout and clears them again. bind
 * looks up each required view by resource id in the given source, casts it to the field's declared
 * type and stores it on the target. unbind sets the same ten fields back to null, so the activity
 * stops holding its views. bind needs the layout to be in place already, which is why
 * MyAddressDetail calls ButterKnife.bind right after setContentView.
 */
package com.tortelin.liweile.features.activities.my;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;

public class MyAddressDetail$$ViewBinder<T extends MyAddressDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder uses each description string to name the field when a view is missing or has
   * another type. The five address fields are taken as TextView here, so this screen only displays
   * them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    target.titleRightToolbar = (TextView) finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.edit_name, "field 'editName'");
    target.editName = (TextView) finder.castView(view, R.id.edit_name, "field 'editName'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = (TextView) finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.edit_code, "field 'editCode'");
    target.editCode = (TextView) finder.castView(view, R.id.edit_code, "field 'editCode'");
    view = finder.findRequiredView(source, R.id.edit_location, "field 'editLocation'");
    target.editLocation = (TextView) finder.castView(view, R.id.edit_location, "field 'editLocation'");
    view = finder.findRequiredView(source, R.id.edit_address, "field 'editAddress'");
    target.editAddress = (TextView) finder.castView(view, R.id.edit_address, "field 'editAddress'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.btnSave = (Button) finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view = finder.findRequiredView(source, R.id.rel_del, "field 'relDel'");
    target.relDel = (RelativeLayout) finder.castView(view, R.id.rel_del, "field 'relDel'");
  }

  /**
   * Resets exactly the fields that bind filled.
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
    target.relDel = null;
  }
}
