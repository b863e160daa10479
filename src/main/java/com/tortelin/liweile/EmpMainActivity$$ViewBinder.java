/*
 * ButterKnife binder for EmpMainActivity. bind looks up the container, the four tab radio buttons
 * and the radio group by view ID and assigns them to the target's fields, and unbind clears those
 * six fields.
 */
package com.tortelin.liweile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

public class EmpMainActivity$$ViewBinder<T extends EmpMainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required, so a missing ID makes findRequiredView throw, with the quoted field
   * description in its message, before any later field is bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.sy, "field 'sy'");
    target.sy = finder.castView(view, R.id.sy, "field 'sy'");
    view = finder.findRequiredView(source, R.id.lt, "field 'lt'");
    target.lt = finder.castView(view, R.id.lt, "field 'lt'");
    view = finder.findRequiredView(source, R.id.order, "field 'order'");
    target.order = finder.castView(view, R.id.order, "field 'order'");
    view = finder.findRequiredView(source, R.id.my, "field 'my'");
    target.my = finder.castView(view, R.id.my, "field 'my'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
  }

  /**
   * Nulling the fields stops the activity from holding on to its views after it is unbound.
   */
  @Override public void unbind(T target) {
    target.container = null;
    target.sy = null;
    target.lt = null;
    target.order = null;
    target.my = null;
    target.radioGroup = null;
  }
}
