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

/**
 * Shows the delivery route for one shipment. The shipment number comes in the "kdno" intent extra.
 */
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

    String kdNo = "";
    LogisticsAdapter logisticsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_logistics_detail);
        // Binding has to follow setContentView and come before initToolBar, because initToolBar
        // writes to the bound views.
        ButterKnife.bind(this);
        // This is null when the caller sets no "kdno" extra, and it replaces the "" default.
        kdNo = getIntent().getStringExtra("kdno");
        // initToolBar shows kdNo and starts the route request, so kdNo must be read first.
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
                ActivityCollector.removeActivity(LogisticsDetailAct.this);
                onBackPressed();
            }
        });

        // Joining with "" turns a null number into the text "null" rather than passing null to
        // setText.
        txtLogisticNum.setText("" + kdNo);

        SfWuLiu(kdNo);
    }


    public void SfWuLiu(String no) {
        Loading.show(mContext, R.string.please_wait_a_moment);
        // Results arrive on the main thread because onNext writes to views.
        mSubscription = Api.get().sfRoute(mContext, Info.getTOKEN(mContext), no, "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SFModel>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading dialog is dismissed on error as well as on completion, so it
                        // never stays up. After an error the list stays empty.
                        Loading.dismiss();
                        Ts.showShort(mContext, e.getMessage());
                    }

                    @Override
                    public void onNext(SFModel model) {
                        tv_status.setText(getString(R.string.wuliu_status) + " " + model.getContent().getRes_name());
                        logisticsAdapter = new LogisticsAdapter(mContext, model.getContent().getRes());
                        listLogistics.setAdapter(logisticsAdapter);
                        // Scrolls to 20 px from the top once the list has its adapter.
                        scrollView.smoothScrollTo(0, 20);
                    }
                });
    }


}
