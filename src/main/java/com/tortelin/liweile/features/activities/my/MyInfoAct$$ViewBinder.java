/*
 * Binds the personal-info screen's views to the fields of a MyInfoAct and clears those fields
 * again. bind looks up each view id in source, casts it to the field's declared type and stores it
 * on the target. It also gives nine of the views (the head image, the header row and the seven
 * info rows) a click listener. Every one of those listeners forwards the clicked view to
 * target.onClick, which branches on the view's id. unbind sets all 21 bound fields back to null.
 * bind must run after the layout containing these ids has been set on source.
 */
package com.tortelin.liweile.features.activities.my;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortelin.liweile.R;
import com.tortelin.liweile.util.CircularImage;

public class MyInfoAct$$ViewBinder<T extends MyInfoAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids makes bind throw instead of
   * leaving a null field. The description string is only used in that error message to name the
   * field, or the field and method, that could not be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // castView checks the found view against the field type, for example TextView for title, and
    // fails with the same kind of described error when the layout holds a different widget class
    // under this id.
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    target.titleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    // The description names both the field and onClick because this view feeds both. A missing id
    // is therefore reported against the click handler as well.
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onClick'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    // The listener is set on the local view just found, before view is reassigned, so each
    // listener is tied to its own row. DebouncingOnClickListener drops further clicks that arrive
    // before it re-enables itself on a later pass of the main thread, so a double tap reaches
    // onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // The view passed on is the clicked row itself, so target.onClick can tell the rows
          // apart only by view.getId().
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_nickname, "field 'txtNickname'");
    target.txtNickname = finder.castView(view, R.id.txt_nickname, "field 'txtNickname'");
    view = finder.findRequiredView(source, R.id.txt_phone, "field 'txtPhone'");
    target.txtPhone = finder.castView(view, R.id.txt_phone, "field 'txtPhone'");
    view = finder.findRequiredView(source, R.id.txt_sex, "field 'txtSex'");
    target.txtSex = finder.castView(view, R.id.txt_sex, "field 'txtSex'");
    view = finder.findRequiredView(source, R.id.txt_age, "field 'txtAge'");
    target.txtAge = finder.castView(view, R.id.txt_age, "field 'txtAge'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txt_position, "field 'txtPosition'");
    target.txtPosition = finder.castView(view, R.id.txt_position, "field 'txtPosition'");
    view = finder.findRequiredView(source, R.id.txt_addresss, "field 'txtAddresss'");
    target.txtAddresss = finder.castView(view, R.id.txt_addresss, "field 'txtAddresss'");
    // The same three steps, lookup, cast and listener, repeat for each info row through
    // lv_address. Only the id and the field differ.
    view = finder.findRequiredView(source, R.id.lv_nickname, "field 'lvNickname' and method 'onClick'");
    target.lvNickname = finder.castView(view, R.id.lv_nickname, "field 'lvNickname'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_phone, "field 'lvPhone' and method 'onClick'");
    target.lvPhone = finder.castView(view, R.id.lv_phone, "field 'lvPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_sex, "field 'lvSex' and method 'onClick'");
    target.lvSex = finder.castView(view, R.id.lv_sex, "field 'lvSex'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_age, "field 'lvAge' and method 'onClick'");
    target.lvAge = finder.castView(view, R.id.lv_age, "field 'lvAge'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_name, "field 'lvName' and method 'onClick'");
    target.lvName = finder.castView(view, R.id.lv_name, "field 'lvName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_position, "field 'lvPosition' and method 'onClick'");
    target.lvPosition = finder.castView(view, R.id.lv_position, "field 'lvPosition'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_address, "field 'lvAddress' and method 'onClick'");
    target.lvAddress = finder.castView(view, R.id.lv_address, "field 'lvAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // rel_tx and img_head both lead to the same photo dialog in onClick, so either the row or the
    // image starts a head change.
    view = finder.findRequiredView(source, R.id.rel_tx, "field 'relTx' and method 'onClick'");
    target.relTx = finder.castView(view, R.id.rel_tx, "field 'relTx'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_phone_label, "field 'tvPhoneLabel'");
    target.tvPhoneLabel = finder.castView(view, R.id.tv_phone_label, "field 'tvPhoneLabel'");
  }

  /**
   * unbind only drops the field references. It does not remove the click listeners already set on
   * the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.titleRightToolbar = null;
    target.toolbar = null;
    target.imgRight = null;
    target.imgHead = null;
    target.txtNickname = null;
    target.txtPhone = null;
    target.txtSex = null;
    target.txtAge = null;
    target.txtName = null;
    target.txtPosition = null;
    target.txtAddresss = null;
    target.lvNickname = null;
    target.lvPhone = null;
    target.lvSex = null;
    target.lvAge = null;
    target.lvName = null;
    target.lvPosition = null;
    target.lvAddress = null;
    target.relTx = null;
    target.tvPhoneLabel = null;
  }
}
