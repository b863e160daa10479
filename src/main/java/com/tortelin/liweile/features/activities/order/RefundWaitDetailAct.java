/*
 * Shows the details of a refund that is still pending for one order. onCreate binds the views,
 * reads the order id extra, sets up the toolbar and calls pOrderStatus. pOrderStatus fetches the
 * return status behind a loading dialog and fills in the refund type, amount, comment and apply
 * time on the main thread. The help text opens the common questions screen, and the back arrow
 * closes this screen.
 */
package com.tortelin.liweile.features.activities.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.ActivityCollector;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.features.activities.system.CommonQuestionAct;
import com.tortelin.liweile.model.OrderReturnStatusModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.Utils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 退款详情
 */
public class RefundWaitDetailAct extends BaseActivity {

    /**
     * Intent extra key for the order id, read once in onCreate.
     */
    public static String ORDERID = "orderid";

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.txt_refund_type)
    TextView txtRefundType;
    @Bind(R.id.txt_refund_money)
    TextView txtRefundMoney;
    @Bind(R.id.txt_refund_result)
    TextView txtRefundResult;
    @Bind(R.id.txt_refund_explain)
    TextView txtRefundExplain;
    @Bind(R.id.txt_refund_num)
    TextView txtRefundNum;
    @Bind(R.id.txt_refund_time)
    TextView txtRefundTime;
    @Bind(R.id.tv_help)
    TextView tvHelp;

    String orderid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_refund_wait);
        // Binding comes first because initToolBar and the listener below both use the bound
        // fields.
        ButterKnife.bind(this);
        orderid = getIntent().getStringExtra(ORDERID);
        initToolBar();
        pOrderStatus(orderid);

        tvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, CommonQuestionAct.class));
            }
        });
    }

    /**
     * Left empty; listeners are attached in onCreate and initToolBar instead.
     */
    @Override
    protected void initEvent() {

    }

    public void pOrderStatus(String orderid) {
        Loading.show(mContext, R.string.please_wait_a_moment);
        // Sends the same fixed "0" and "2" arguments as the refund-success screen. observeOn puts
        // the callbacks on the main thread for the view updates in onNext.
        mSubscription = Api.get()
                .orderReturnStatus(mContext, Info.getTOKEN(RefundWaitDetailAct.this), orderid, "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderReturnStatusModel>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only closes the loading dialog and shows no message, so the
                        // fields keep their layout text.
                        Loading.dismiss();
                    }

                    @Override
                    public void onNext(OrderReturnStatusModel model) {
                        // There is no container visibility change here, and a model without
                        // content or order_return leaves every field as laid out.
                        if (model.getContent() != null && model.getContent().getOrder_return() != null) {
                            if ("1".equals(model.getContent().getOrder_return().getReturn_type())) {
                                txtRefundType.setText(R.string.refund_not_receive_goods);
                            } else if ("2".equals(model.getContent().getOrder_return().getReturn_type())) {
                                txtRefundType.setText(R.string.refund_has_received_goods);
                            }
                            txtRefundMoney.setText("¥" + model.getContent().getOrder_return().getReturn_money());
                            txtRefundResult.setText(model.getContent().getOrder_return().getReturn_comment());
                            // The apply time must be a digit string, since Long.parseLong throws
                            // on anything else, including null.
                            txtRefundTime.setText(Utils.getDate(Long.parseLong(model.getContent().getOrder_return().getReturn_apply_time())));
                        }

                    }
                });
    }

    private void initToolBar() {
        title.setText(R.string.refund_detail);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The screen is dropped from the collector before onBackPressed, so the collector
                // stops tracking it.
                ActivityCollector.removeActivity(RefundWaitDetailAct.this); // 关闭该Activity
                onBackPressed();
            }

        });
    }

}
