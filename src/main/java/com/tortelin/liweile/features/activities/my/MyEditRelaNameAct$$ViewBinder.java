/*
 * Finds four views in the given source by id, casts each to the type of its field and stores it on
 * a MyEditRelaNameAct. unbind sets the same fields back to null.
 */
package com.tortelin.liweile.features.activities.my;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;

public class MyEditRelaNameAct$$ViewBinder<T extends MyEditRelaNameAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    target.titleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The edit box with id et_phone fills etRealName, and the activity sends that box's text as
    // the real name.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etRealName'");
    target.etRealName = finder.castView(view, R.id.et_phone, "field 'etRealName'");
  }

  /**
   * After this call all four fields are null, so code that uses them must run between bind and
   * unbind.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.titleRightToolbar = null;
    target.toolbar = null;
    target.etRealName = null;
  }
}
