/*
 * Attaches the publish screen's views to the activity's fields and detaches them again. bind finds
 * each id in source as a required view, casts it to the target field's declared type and assigns
 * it. unbind clears the same fields in the same order, so afterwards the target references none of
 * these views. The fields that PublishAct's listeners read, such as etTitle, etContent, tvBk and
 * the two buttons, are only valid between the two calls.
 */
package com.tortelin.liweile.features.activities.forum;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;

public class PublishAct$$ViewBinder<T extends com.tortelin.liweile.features.activities.forum.PublishAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted description, so bind stops at the
    // first absent view and leaves the later fields unset.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    target.titleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rl_module, "field 'rlModule'");
    target.rlModule = finder.castView(view, R.id.rl_module, "field 'rlModule'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.btn_affirm, "field 'btnAffirm'");
    target.btnAffirm = finder.castView(view, R.id.btn_affirm, "field 'btnAffirm'");
    view = finder.findRequiredView(source, R.id.tv_bk, "field 'tvBk'");
    target.tvBk = finder.castView(view, R.id.tv_bk, "field 'tvBk'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned; the activity must not read them after this.
    target.title = null;
    target.titleRightToolbar = null;
    target.toolbar = null;
    target.rlModule = null;
    target.etTitle = null;
    target.etContent = null;
    target.rlContent = null;
    target.tv = null;
    target.btnCancel = null;
    target.btnAffirm = null;
    target.tvBk = null;
  }
}
