/*
 * Binds the views of the settings screen's layout to the fields of a MySetUpAct and attaches its
 * row click listeners. In bind, each id is looked up with findRequiredView, which fails with the
 * given description when the view is absent. castView then converts the view to the field's
 * declared type. Every row whose description names method 'onClick' gets a listener that forwards
 * to the one target.onClick, and that method tells the rows apart by view id. unbind nulls the
 * same twenty fields, so it pairs with an earlier bind and the fields must not be read after it.
 */
package com.tortelin.liweile.features.activities.my;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortelin.liweile.R;
import com.tortelin.liweile.util.CircularImage;

// Generated code from Butter Knife. Do not modify!
public class MySetUpAct$$ViewBinder<T extends MySetUpAct> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup; each value is consumed by the field
   * assignment and, where there is one, the listener call that follows it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops with an error naming 'title' if the source has no view with this id,
    // so a layout missing any of these ids fails here rather than later with a null field.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    target.titleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'");
    target.imageView2 = finder.castView(view, R.id.imageView2, "field 'imageView2'");
    view = finder.findRequiredView(source, R.id.cover_user_photo, "field 'coverUserPhoto'");
    target.coverUserPhoto = finder.castView(view, R.id.cover_user_photo, "field 'coverUserPhoto'");
    // The description mentions both the field and the method because this one view serves both: it
    // is cast into lvAddress and also receives the click listener set just below.
    view = finder.findRequiredView(source, R.id.lv_address, "field 'lvAddress' and method 'onClick'");
    target.lvAddress = finder.castView(view, R.id.lv_address, "field 'lvAddress'");
    // Butter Knife's DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap
    // on a row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // p0 is the clicked view itself, and onClick switches on its id to decide what to open.
        target.onClick(p0);
      }
    });
    // lvPwd is bound with no listener here; MySetUpAct's onCreate attaches one or hides the row
    // depending on the stored role.
    view = finder.findRequiredView(source, R.id.lv_pwd, "field 'lvPwd'");
    target.lvPwd = finder.castView(view, R.id.lv_pwd, "field 'lvPwd'");
    view = finder.findRequiredView(source, R.id.lv_suggest, "field 'lvSuggest' and method 'onClick'");
    target.lvSuggest = finder.castView(view, R.id.lv_suggest, "field 'lvSuggest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_about_us, "field 'lvAboutUs' and method 'onClick'");
    target.lvAboutUs = finder.castView(view, R.id.lv_about_us, "field 'lvAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_clean, "field 'lvClean' and method 'onClick'");
    target.lvClean = finder.castView(view, R.id.lv_clean, "field 'lvClean'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_update, "field 'lvUpdate' and method 'onClick'");
    target.lvUpdate = finder.castView(view, R.id.lv_update, "field 'lvUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_exit, "field 'lvExit' and method 'onClick'");
    target.lvExit = finder.castView(view, R.id.lv_exit, "field 'lvExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_person_info, "field 'lvPersonInfo' and method 'onClick'");
    target.lvPersonInfo = finder.castView(view, R.id.lv_person_info, "field 'lvPersonInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.lin_tel, "field 'linTel' and method 'onClick'");
    target.linTel = finder.castView(view, R.id.lin_tel, "field 'linTel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // vHeng is declared as a plain View, so it is assigned directly without castView.
    view = finder.findRequiredView(source, R.id.v_heng, "field 'vHeng'");
    target.vHeng = view;
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
    target.tvTel = finder.castView(view, R.id.tv_tel, "field 'tvTel'");
    view = finder.findRequiredView(source, R.id.lv_hc, "field 'lv_hc' and method 'onClick'");
    target.lv_hc = finder.castView(view, R.id.lv_hc, "field 'lv_hc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // lv_lang also gets no listener here; onCreate sets one that opens the language dialog.
    view = finder.findRequiredView(source, R.id.lv_lang, "field 'lv_lang'");
    target.lv_lang = finder.castView(view, R.id.lv_lang, "field 'lv_lang'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.titleRightToolbar = null;
    target.toolbar = null;
    target.imageView2 = null;
    target.coverUserPhoto = null;
    target.lvAddress = null;
    target.lvPwd = null;
    target.lvSuggest = null;
    target.lvAboutUs = null;
    target.lvClean = null;
    target.lvUpdate = null;
    target.lvExit = null;
    target.lvPersonInfo = null;
    target.tvNickname = null;
    target.tvPhone = null;
    target.linTel = null;
    target.vHeng = null;
    target.tvTel = null;
    target.lv_hc = null;
    target.lv_lang = null;
  }
}
