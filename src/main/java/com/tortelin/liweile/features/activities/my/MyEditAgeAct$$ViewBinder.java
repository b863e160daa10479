/*
 * Connects the view fields of MyEditAgeAct to views found in a given source. bind looks up each of
 * the four ids and casts each result into the matching field. unbind clears those same four
 * fields.
 */
package com.tortelin.liweile.features.activities.my;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;

public class MyEditAgeAct$$ViewBinder<T extends com.tortelin.liweile.features.activities.my.MyEditAgeAct>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a source without one of these ids makes bind fail. The
        // quoted text names the field in that failure.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
        target.titleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.nice_spinner, "field 'niceSpinner'");
        target.niceSpinner = finder.castView(view, R.id.nice_spinner, "field 'niceSpinner'");
    }

    @Override
    public void unbind(T target) {
        // Once the fields are set back to null, the activity no longer holds references to its
        // views after unbinding.
        target.title = null;
        target.titleRightToolbar = null;
        target.toolbar = null;
        target.niceSpinner = null;
    }
}
