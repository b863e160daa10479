/*
 * Connects LoginAct's seven view fields to the views in the inflated layout, and later clears
 * them. bind looks up each id in source through the finder and casts the view to the field's type.
 * unbind sets the same fields back to null so the activity stops holding the views.
 */
package com.tortelin.liweile.features.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;

public class LoginAct$$ViewBinder<T extends LoginAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here with the quoted field name in the message, and castView fails the
    // same way if the view has another type; lookups run in field order, so the first absent view
    // stops the rest.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    target.titleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rl_user, "field 'rlUser'");
    target.rlUser = finder.castView(view, R.id.rl_user, "field 'rlUser'");
    view = finder.findRequiredView(source, R.id.rl_emp, "field 'rlEmp'");
    target.rlEmp = finder.castView(view, R.id.rl_emp, "field 'rlEmp'");
    view = finder.findRequiredView(source, R.id.tv_user, "field 'tvUser'");
    target.tvUser = finder.castView(view, R.id.tv_user, "field 'tvUser'");
    view = finder.findRequiredView(source, R.id.tv_emp, "field 'tvEmp'");
    target.tvEmp = finder.castView(view, R.id.tv_emp, "field 'tvEmp'");
  }

  /**
   * Pairs with bind: after this, code that reads these fields gets null.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.titleRightToolbar = null;
    target.toolbar = null;
    target.rlUser = null;
    target.rlEmp = null;
    target.tvUser = null;
    target.tvEmp = null;
  }
}
