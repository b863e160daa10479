/*
 * Binds LogoAct's splash image and app name views from source through the finder, failing if
 * either id is missing. unbind sets both fields back to null.
 */
package com.tortelin.liweile.features.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;

public class LogoAct$$ViewBinder<T extends LogoAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splash_image, "field 'splashImage'");
    target.splashImage = finder.castView(view, R.id.splash_image, "field 'splashImage'");
    view = finder.findRequiredView(source, R.id.splash_app_name, "field 'splashAppName'");
    target.splashAppName = finder.castView(view, R.id.splash_app_name, "field 'splashAppName'");
  }

  /**
   * Drops the activity's references to both splash views.
   */
  @Override public void unbind(T target) {
    target.splashImage = null;
    target.splashAppName = null;
  }
}
