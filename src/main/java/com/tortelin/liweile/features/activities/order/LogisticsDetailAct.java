/*
 * Shows shipment tracking for one tracking number passed in the intent under "kdno". onCreate sets
 * the layout, binds the views and stores the number; initToolBar then displays it and starts
 * SfWuLiu. SfWuLiu shows a loading dialog and calls Api.sfRoute with the stored token. On the main
 * thread it fills the status line and the route list from the returned SFModel, and the
 * subscription is kept in the inherited mSubscription field.
 */
package com.tortelin.liweile.features.activities.order;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.ActivityCollector;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.features.adapter.LogisticsAdapter;
import com.tortelin.liweile.model.SFModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.MyNoScrolListview;
import com.tortelin.liweile.util.Ts;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class LogisticsDetailAct extends BaseActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.txt_logistic_num)
    TextView txtLogisticNum;
    @Bind(R.id.txt_logistic_type)
    TextView txtLogisticType;
    @Bind(R.id.list_logistics)
    MyNoScrolListview listLogistics;


    @Bind(R.id.tv_status)
    TextView tv_status;

    @Bind(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Overwritten in onCreate by the intent extra, which is null when the extra is absent.
     */
    String kdNo = "";
    LogisticsAdapter logisticsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_logistics_detail);
        // Views must be bound before initToolBar, which writes to title, toolbar and
        // txtLogisticNum.
        ButterKnife.bind(this);
        // Read before initToolBar because that method both displays kdNo and sends it in the
        // request.
        kdNo = getIntent().getStringExtra("kdno");
        initToolBar();
        initData();
    }

    @Override
    protected void initEvent() {
    }

    public void initData() {

    }

    private void initToolBar() {
        title.setText(R.string.wuliu_detail);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops this activity from the ActivityCollector list before the back navigation
                // runs.
                ActivityCollector.removeActivity(LogisticsDetailAct.this);
                onBackPressed();
            }
        });

        // Concatenating with "" turns a null kdNo into the text "null" instead of throwing.
        txtLogisticNum.setText("" + kdNo);

        SfWuLiu(kdNo);
    }


    public void SfWuLiu(String no) {
        // The dialog closes only in onCompleted or onError, so it stays up until one of them
        // arrives.
        Loading.show(mContext, R.string.please_wait_a_moment);
        mSubscription = Api.get().sfRoute(mContext, Info.getTOKEN(mContext), no, "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SFModel>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss();
                        Ts.showShort(mContext, e.getMessage());
                    }

                    @Override
                    public void onNext(SFModel model) {
                        // The status line is the wuliu_status string, a space, then res_name from
                        // the response content.
                        tv_status.setText(getString(R.string.wuliu_status) + " " + model.getContent().getRes_name());
                        // Each response builds a new adapter, so the list shows only the routes of
                        // the latest result.
                        logisticsAdapter = new LogisticsAdapter(mContext, model.getContent().getRes());
                        listLogistics.setAdapter(logisticsAdapter);
                        scrollView.smoothScrollTo(0, 20);
                    }
                });
    }


}
