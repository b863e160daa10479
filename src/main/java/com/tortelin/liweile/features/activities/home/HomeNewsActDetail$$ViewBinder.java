/*
 * Binds four views of a HomeNewsActDetail to its fields when ButterKnife.bind runs, and clears
 * them again in unbind. For each id, bind looks the view up under source with findRequiredView,
 * which fails with the quoted field name if the layout lacks that id. It then uses castView to
 * convert the view to the field's declared type, such as WebViewWithProgress for webView.
 */
package com.tortelin.liweile.features.activities.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;
import com.tortelin.liweile.util.WebViewWithProgress;

public class HomeNewsActDetail$$ViewBinder<T extends com.tortelin.liweile.features.activities.home.HomeNewsActDetail> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
        target.titleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    }

    /**
     * Drops the four view references that bind filled, so the activity no longer holds them; no
     * other state is reset here.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.titleRightToolbar = null;
        target.toolbar = null;
        target.webView = null;
    }
}
