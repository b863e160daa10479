/*
 * Connects MyEditPwdAct's six fields to views in a given source: the title, the toolbar, three
 * password inputs and the submit button. bind looks up and casts each one, and unbind sets all six
 * back to null.
 */
package com.tortelin.liweile.features.activities.my;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;

public class MyEditPwdAct$$ViewBinder<T extends com.tortelin.liweile.features.activities.my.MyEditPwdAct>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so a source missing any of the six ids makes bind fail. The
        // quoted text names the field in the failure.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.edit_pwd, "field 'editPwd'");
        target.editPwd = finder.castView(view, R.id.edit_pwd, "field 'editPwd'");
        view = finder.findRequiredView(source, R.id.edit_new_pwd, "field 'editNewPwd'");
        target.editNewPwd = finder.castView(view, R.id.edit_new_pwd, "field 'editNewPwd'");
        view = finder.findRequiredView(source, R.id.edit_new_pwd2, "field 'editNewPwd2'");
        target.editNewPwd2 = finder.castView(view, R.id.edit_new_pwd2, "field 'editNewPwd2'");
        // The submit control is cast to the field's declared type. In MyEditPwdAct that type is
        // LinearLayout, so the view with this id must be compatible with it.
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    }

    @Override
    public void unbind(T target) {
        // Nulling all six fields releases the views bound above, so the activity holds none of
        // them after unbinding.
        target.title = null;
        target.toolbar = null;
        target.editPwd = null;
        target.editNewPwd = null;
        target.editNewPwd2 = null;
        target.btnSubmit = null;
    }
}
