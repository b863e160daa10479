/*
 * Connects FragmentSale's view fields to the views of an inflated layout and later lets go of
 * them. ButterKnife.bind(this, layout) in FragmentSale.onCreateView leads to bind, which looks up
 * each id in source and casts the view to the field's declared type. ButterKnife.unbind in
 * onDestroyView leads to unbind, which sets the same sixteen fields back to null.
 */
package com.tortelin.liweile.features.fragment_emp;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.liweile.R;

public class FragmentSale$$ViewBinder<T extends FragmentSale> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each field takes two calls. findRequiredView fails with an error quoting the field text
        // when the id is absent from source, and castView then converts the view to the field's
        // type, so the layout and FragmentSale's field types must agree.
        View view;
        view = finder.findRequiredView(source, R.id.my_sale, "field 'mySale'");
        target.mySale = finder.castView(view, R.id.my_sale, "field 'mySale'");

        view = finder.findRequiredView(source, R.id.sale_count, "field 'saleCount'");
        target.saleCount = finder.castView(view, R.id.sale_count, "field 'saleCount'");
        view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
        target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
        view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = finder.castView(view, R.id.rv, "field 'rv'");
        view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
        target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
        view = finder.findRequiredView(source, R.id.tv_today, "field 'tvToday'");
        target.tvToday = finder.castView(view, R.id.tv_today, "field 'tvToday'");
        view = finder.findRequiredView(source, R.id.tv_leiji, "field 'tvLeiji'");
        target.tvLeiji = finder.castView(view, R.id.tv_leiji, "field 'tvLeiji'");
        view = finder.findRequiredView(source, R.id.tv_week, "field 'tvWeek'");
        target.tvWeek = finder.castView(view, R.id.tv_week, "field 'tvWeek'");
        view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
        target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
        // The field linType is bound to the id lin_ttt, and the quoted text names the field rather
        // than the id, so a rename must also change the @Bind(R.id.lin_ttt) annotation in
        // FragmentSale.
        view = finder.findRequiredView(source, R.id.lin_ttt, "field 'linType'");
        target.linType = finder.castView(view, R.id.lin_ttt, "field 'linType'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.faqi_swipe_refresh, "field 'faqiSwipeRefresh'");
        target.faqiSwipeRefresh = finder.castView(view, R.id.faqi_swipe_refresh, "field 'faqiSwipeRefresh'");
        view = finder.findRequiredView(source, R.id.tv_today_sale_label, "field 'tvTodaySaleLabel'");
        target.tvTodaySaleLabel = finder.castView(view, R.id.tv_today_sale_label, "field 'tvTodaySaleLabel'");
        view = finder.findRequiredView(source, R.id.tv_leiji_label, "field 'tvLeijiLabel'");
        target.tvLeijiLabel = finder.castView(view, R.id.tv_leiji_label, "field 'tvLeijiLabel'");
        view = finder.findRequiredView(source, R.id.tv_week_label, "field 'tvWeekLabel'");
        target.tvWeekLabel = finder.castView(view, R.id.tv_week_label, "field 'tvWeekLabel'");
        view = finder.findRequiredView(source, R.id.tv_month_label, "field 'tvMonthLabel'");
        target.tvMonthLabel = finder.castView(view, R.id.tv_month_label, "field 'tvMonthLabel'");
    }

    /**
     * Nulling every field lets the fragment outlive its view without keeping the old hierarchy
     * reachable; any code that touches these fields after this point reads null.
     */
    @Override
    public void unbind(T target) {
        target.mySale = null;
        target.saleCount = null;
        target.appbar = null;
        target.rv = null;
        target.mainContent = null;
        target.tvToday = null;
        target.tvLeiji = null;
        target.tvWeek = null;
        target.tvMonth = null;
        target.linType = null;
        target.tvType = null;
        target.faqiSwipeRefresh = null;
        target.tvTodaySaleLabel = null;
        target.tvLeijiLabel = null;
        target.tvWeekLabel = null;
        target.tvMonthLabel = null;
    }
}
