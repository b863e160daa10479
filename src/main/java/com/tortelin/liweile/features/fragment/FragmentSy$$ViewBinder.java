package com.tortelin.liweile.features.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortelin.liweile.R;
import com.tortelin.liweile.util.MarqueeTextView;
import com.tortelin.liweile.util.pullrefreshload.VerticalSwipeRefreshLayout;
import com.tortelin.liweile.viewpager.SyAutoScrollViewPager;
import com.tortelin.liweile.viewpager.SyCirclePageIndicator;

/**
 * Binds fourteen views and one click handler. findRequiredView throws if the inflated layout lacks
 * any of these ids, so every id listed here must exist in fragment_sy.
 */
public class FragmentSy$$ViewBinder<T extends com.tortelin.liweile.features.fragment.FragmentSy> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lin_news_zx, "field 'linNewsZx'");
    target.linNewsZx = finder.castView(view, R.id.lin_news_zx, "field 'linNewsZx'");
    view = finder.findRequiredView(source, R.id.ll_qrcode, "field 'llQrCode'");
    target.llQrCode = finder.castView(view, R.id.ll_qrcode, "field 'llQrCode'");
    view = finder.findRequiredView(source, R.id.lin_qq, "field 'linQq'");
    target.linQq = finder.castView(view, R.id.lin_qq, "field 'linQq'");
    view = finder.findRequiredView(source, R.id.autoScroll, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.autoScroll, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.tv_notices, "field 'tvNotices'");
    target.tvNotices = finder.castView(view, R.id.tv_notices, "field 'tvNotices'");
    view = finder.findRequiredView(source, R.id.iv_product, "field 'ivProduct'");
    target.ivProduct = finder.castView(view, R.id.iv_product, "field 'ivProduct'");
    view = finder.findRequiredView(source, R.id.lin_msg, "field 'linMsg'");
    target.linMsg = finder.castView(view, R.id.lin_msg, "field 'linMsg'");
    view = finder.findRequiredView(source, R.id.rel_qg, "field 'relQg'");
    target.relQg = finder.castView(view, R.id.rel_qg, "field 'relQg'");
    view = finder.findRequiredView(source, R.id.lin_all, "field 'lin_all'");
    target.lin_all = finder.castView(view, R.id.lin_all, "field 'lin_all'");
    view = finder.findRequiredView(source, R.id.sr, "field 'mSr'");
    target.mSr = finder.castView(view, R.id.sr, "field 'mSr'");
    view = finder.findRequiredView(source, R.id.sv, "field 'mSv'");
    target.mSv = finder.castView(view, R.id.sv, "field 'mSv'");
    view = finder.findRequiredView(source, R.id.ll_evaluation, "field 'llEvaluation'");
    target.llEvaluation = finder.castView(view, R.id.ll_evaluation, "field 'llEvaluation'");
    // title_right_toolbar is looked up only to attach the click. No field is assigned for it, so
    // the static titleRightToolbar in FragmentSy is set separately by findViewById.
    view = finder.findRequiredView(source, R.id.title_right_toolbar, "method 'onClick'");
    // DebouncingOnClickListener drops repeated clicks that arrive before the previous one has been
    // handled. This keeps a double tap from opening InfoCenterAct twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulls every bound field so the fragment keeps no references to views after unbinding. The
    // click listener stays attached to title_right_toolbar, and the static titleRightToolbar field
    // is not cleared here.
    target.toolbar = null;
    target.linNewsZx = null;
    target.llQrCode = null;
    target.linQq = null;
    target.viewPager = null;
    target.indicator = null;
    target.tvNotices = null;
    target.ivProduct = null;
    target.linMsg = null;
    target.relQg = null;
    target.lin_all = null;
    target.mSr = null;
    target.mSv = null;
    target.llEvaluation = null;
  }
}
