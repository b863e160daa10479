/*
 * Binds ten views of ProductAct's layout into its fields and clears them again. bind runs before
 * the activity uses any of these fields. It locates each id with findRequiredView, which fails
 * when the view is absent. It casts the typed fields with castView. unbind nulls every field bind
 * assigned.
 */
package com.tortelin.liweile.features.activities.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;
import com.tortelin.liweile.util.WebViewWithProgress;

public class ProductAct$$ViewBinder<T extends ProductAct> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string for each field appears in the finder's error message when a lookup or
   * cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lin_back, "field 'linBack'");
    target.linBack = finder.castView(view, R.id.lin_back, "field 'linBack'");
    view = finder.findRequiredView(source, R.id.myProgressBar, "field 'myProgressBar'");
    target.myProgressBar = finder.castView(view, R.id.myProgressBar, "field 'myProgressBar'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.rel_top, "field 'relTop'");
    target.relTop = finder.castView(view, R.id.rel_top, "field 'relTop'");
    view = finder.findRequiredView(source, R.id.ll_jia, "field 'llJia'");
    target.llJia = finder.castView(view, R.id.ll_jia, "field 'llJia'");
    view = finder.findRequiredView(source, R.id.ll_jian, "field 'llJian'");
    target.llJian = finder.castView(view, R.id.ll_jian, "field 'llJian'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.lin_go, "field 'linGo'");
    target.linGo = finder.castView(view, R.id.lin_go, "field 'linGo'");
    view = finder.findRequiredView(source, R.id.lin_bottom, "field 'linBottom'");
    target.linBottom = finder.castView(view, R.id.lin_bottom, "field 'linBottom'");
    // shareBtn is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.share, "field 'shareBtn'");
    target.shareBtn = view;
  }

  /**
   * Must stay in step with bind; each field bind sets is nulled here.
   */
  @Override public void unbind(T target) {
    target.linBack = null;
    target.myProgressBar = null;
    target.webView = null;
    target.relTop = null;
    target.llJia = null;
    target.llJian = null;
    target.tvCount = null;
    target.linGo = null;
    target.linBottom = null;
    target.shareBtn = null;
  }
}
