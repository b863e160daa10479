/*
 * Attaches each @Bind view field of ConfirmOrderAct to the view with the matching id, found
 * through the Butter Knife finder, and detaches them again. bind runs once the activity's layout
 * is in place. It looks up every id in source, casts the view to the field's declared type and
 * assigns it straight to the target. unbind later nulls the same 27 fields. Because the fields are
 * written directly, none of them may be private in the activity.
 */
package com.tortelin.liweile.features.activities.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;

// Generated code from Butter Knife. Do not modify!
public class ConfirmOrderAct$$ViewBinder<T extends ConfirmOrderAct> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup is required, so an id missing from the layout stops binding with an exception
   * whose message carries the quoted field description, and the fields after it stay unset. One
   * local view variable is reused for each lookup. castView converts it to the field's type, which
   * must match the widget actually placed in the layout under that id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    target.titleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    // The id and the field name differ here: tv_title fills tvPTitle, which the activity uses for
    // the product title, while the screen title comes from the title id above. The description
    // string quotes the field name, so an error message names tvPTitle rather than the id.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvPTitle'");
    target.tvPTitle = finder.castView(view, R.id.tv_title, "field 'tvPTitle'");
    view = finder.findRequiredView(source, R.id.txt_title_seo, "field 'tvPTitleSeo'");
    target.tvPTitleSeo = finder.castView(view, R.id.txt_title_seo, "field 'tvPTitleSeo'");
    view = finder.findRequiredView(source, R.id.tv_title_sub, "field 'tvPTitleSub'");
    target.tvPTitleSub = finder.castView(view, R.id.tv_title_sub, "field 'tvPTitleSub'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvPNum'");
    target.tvPNum = finder.castView(view, R.id.tv_num, "field 'tvPNum'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_all_price, "field 'tvAllPrice'");
    target.tvAllPrice = finder.castView(view, R.id.tv_all_price, "field 'tvAllPrice'");
    view = finder.findRequiredView(source, R.id.tv_all_num, "field 'tvAllNum'");
    target.tvAllNum = finder.castView(view, R.id.tv_all_num, "field 'tvAllNum'");
    view = finder.findRequiredView(source, R.id.tv_scope, "field 'tvScope'");
    target.tvScope = finder.castView(view, R.id.tv_scope, "field 'tvScope'");
    // The lowercase listview id feeds listView, the coupon list whose height the activity later
    // sets so that all of its rows show.
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.toggleButton, "field 'toggleButton'");
    target.toggleButton = finder.castView(view, R.id.toggleButton, "field 'toggleButton'");
    view = finder.findRequiredView(source, R.id.yhj_toggleButton, "field 'YhjToggleButton'");
    target.YhjToggleButton = finder.castView(view, R.id.yhj_toggleButton, "field 'YhjToggleButton'");
    view = finder.findRequiredView(source, R.id.tv_bottom_num, "field 'tvBottomNum'");
    target.tvBottomNum = finder.castView(view, R.id.tv_bottom_num, "field 'tvBottomNum'");
    view = finder.findRequiredView(source, R.id.ll_submit, "field 'llSubmit'");
    target.llSubmit = finder.castView(view, R.id.ll_submit, "field 'llSubmit'");
    view = finder.findRequiredView(source, R.id.et_ly, "field 'etLy'");
    target.etLy = finder.castView(view, R.id.et_ly, "field 'etLy'");
    view = finder.findRequiredView(source, R.id.rel_address, "field 'relAddress'");
    target.relAddress = finder.castView(view, R.id.rel_address, "field 'relAddress'");
    view = finder.findRequiredView(source, R.id.lin_yhj, "field 'linYhj'");
    target.linYhj = finder.castView(view, R.id.lin_yhj, "field 'linYhj'");
    view = finder.findRequiredView(source, R.id.lin_list, "field 'linList'");
    target.linList = finder.castView(view, R.id.lin_list, "field 'linList'");
    view = finder.findRequiredView(source, R.id.lin_all, "field 'lin_all'");
    target.lin_all = finder.castView(view, R.id.lin_all, "field 'lin_all'");
    view = finder.findRequiredView(source, R.id.tv_yhj_counts, "field 'tv_yhj_counts'");
    target.tv_yhj_counts = finder.castView(view, R.id.tv_yhj_counts, "field 'tv_yhj_counts'");
    view = finder.findRequiredView(source, R.id.rel_score, "field 'rel_score'");
    target.rel_score = finder.castView(view, R.id.rel_score, "field 'rel_score'");
  }

  /**
   * Clears exactly the fields that bind set, so any use of these views after unbind and before the
   * next bind finds null. tvBottomPrice is not part of this binder: the activity looks it up
   * itself and keeps it in a static field, so unbind leaves that reference in place.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.titleRightToolbar = null;
    target.toolbar = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvPTitle = null;
    target.tvPTitleSeo = null;
    target.tvPTitleSub = null;
    target.tvPrice = null;
    target.tvPNum = null;
    target.imageView = null;
    target.tvAllPrice = null;
    target.tvAllNum = null;
    target.tvScope = null;
    target.listView = null;
    target.toggleButton = null;
    target.YhjToggleButton = null;
    target.tvBottomNum = null;
    target.llSubmit = null;
    target.etLy = null;
    target.relAddress = null;
    target.linYhj = null;
    target.linList = null;
    target.lin_all = null;
    target.tv_yhj_counts = null;
    target.rel_score = null;
  }
}
