/*
 * Fills the five view fields of FragmentForum from an inflated layout and clears them again. bind
 * resolves each id with findRequiredView, which fails at once if the layout lacks that id.
 * castView then narrows the view to the field's type, so a wrong widget type fails here rather
 * than at first use. unbind nulls all five fields so the fragment no longer holds its views.
 */
package com.tortelin.liweile.features.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;

public class FragmentForum$$ViewBinder<T extends com.tortelin.liweile.features.fragment.FragmentForum> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
        target.titleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = finder.castView(view, R.id.rv, "field 'rv'");
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
    }

    @Override
    public void unbind(T target) {
        // Reached through ButterKnife.unbind, which the fragment calls in onDestroyView.
        target.title = null;
        target.titleRightToolbar = null;
        target.toolbar = null;
        target.rv = null;
        target.image = null;
    }
}
