/*
 * Connects the view fields of MyEditJobAct to views in a given source, and clears them again in
 * unbind. The etJob field is filled from the view with id et_phone.
 */
package com.tortelin.liweile.features.activities.my;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;

public class MyEditJobAct$$ViewBinder<T extends com.tortelin.liweile.features.activities.my.MyEditJobAct>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so a source missing any of these five ids makes bind fail. The
        // quoted field name appears in that failure.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
        target.titleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etJob'");
        target.etJob = finder.castView(view, R.id.et_phone, "field 'etJob'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    }

    @Override
    public void unbind(T target) {
        // Setting each field to null releases the views that bind assigned, one for one.
        target.title = null;
        target.titleRightToolbar = null;
        target.toolbar = null;
        target.etJob = null;
        target.tvName = null;
    }
}
