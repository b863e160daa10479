/*
 * Shows the details of a completed refund for one order. onCreate binds the views and sets up the
 * toolbar. It applies two optional intent extras to the header texts, then passes the order id
 * extra to pOrderStatus. pOrderStatus fetches the return status behind a loading dialog and, on
 * the main thread, fills in the refund type, amount, comment, apply time and completion time. The
 * help text opens the common questions screen.
 */
package com.tortelin.liweile.features.activities.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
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
import com.tortelin.liweile.util.Ts;
import com.tortelin.liweile.util.Utils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 退款成功详情
 */
public class RefundSuccessDetailAct extends BaseActivity {

    /**
     * Intent extra key for the order id: callers put the id under it and onCreate reads it back.
     */
    public static String ORDERID = "orderid";

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.txt_success_money)
    TextView txtSuccessMoney;
    @Bind(R.id.txt_success_time)
    TextView txtSuccessTime;
    @Bind(R.id.txt_success_direction)
    TextView txtSuccessDirection;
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
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_help)
    TextView tvHelp;
    @Bind(R.id.lin_all)
    LinearLayout linAll;

    private String orderid;
    private String status;
    /**
     * The "sss" extra: "1" when the refund went back to the customer's account.
     */
    private String returnedToAccount = "0";

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_refund_success);
        // This must come before initToolBar and every other view access, because the bound fields
        // stay null until the binder fills them.
        ButterKnife.bind(this);
        initToolBar();
        orderid = getIntent().getStringExtra(ORDERID);
        // This replaces the "0" default, so the field becomes null when the extra is missing. The
        // check below calls equals on the literal, so null simply keeps the layout's direction
        // text.
        returnedToAccount = getIntent().getStringExtra("sss");
        if ("1".equals(returnedToAccount)) {
            txtSuccessDirection.setText(R.string.your_refund_has_return);
        }
        status = getIntent().getStringExtra("status");
        // Only a non-empty status replaces the layout's title text; null or an empty extra keeps
        // it.
        if (status != null && !status.equals("")) {
            tvTitle.setText(status + "");
        }
        pOrderStatus(orderid);

        tvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, CommonQuestionAct.class));
            }
        });
    }

    private void initToolBar() {
        title.setText(R.string.refund_detail);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The screen is removed from the collector before onBackPressed, so the collector
                // no longer tracks it once it closes.
                ActivityCollector.removeActivity(RefundSuccessDetailAct.this); // 关闭该Activity
                onBackPressed();
            }

        });
    }

    public void pOrderStatus(String orderid) {
        Loading.show(mContext, R.string.please_wait_a_moment);
        // Sends the token, the order id and the fixed "0" and "2" arguments. observeOn moves the
        // callbacks to the main thread so onNext can update views. The subscription is kept in the
        // inherited mSubscription field.
        mSubscription = Api.get()
                .orderReturnStatus(mContext, Info.getTOKEN(RefundSuccessDetailAct.this), orderid, "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderReturnStatusModel>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted and onError are the two terminal callbacks and only one of
                        // them runs, so each one must dismiss the loading dialog.
                        Loading.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss();
                        Ts.showShort(mContext, e.getMessage());
                    }

                    @Override
                    public void onNext(OrderReturnStatusModel model) {
                        // The details container is shown for every delivered model, even when
                        // content or order_return is null and none of the texts below get set.
                        linAll.setVisibility(View.VISIBLE);
                        if (model.getContent() != null && model.getContent().getOrder_return() != null) {
                            if ("1".equals(model.getContent().getOrder_return().getReturn_type())) {
                                txtRefundType.setText(R.string.refund_not_receive_goods);
                            } else if ("2".equals(model.getContent().getOrder_return().getReturn_type())) {
                                txtRefundType.setText(R.string.refund_has_received_goods);
                            }
                            // The amount string is appended unchanged after the yuan sign, e.g.
                            // "35.00" shows as "¥35.00"; no rounding or formatting happens here.
                            txtRefundMoney.setText("¥" + model.getContent().getOrder_return().getReturn_money());
                            txtRefundResult.setText(model.getContent().getOrder_return().getReturn_comment());
                            // Long.parseLong throws on null or non-numeric text, so the apply time
                            // must arrive as a plain digit string before Utils.getDate formats it.
                            txtRefundTime.setText(Utils.getDate(Long.parseLong(model.getContent().getOrder_return().getReturn_apply_time())));
                            txtSuccessMoney.setText("¥" + model.getContent().getOrder_return().getReturn_money());
                            // The completion time comes from return_timeline, a different field
                            // from the apply time above, while the success amount repeats
                            // return_money.
                            txtSuccessTime.setText(Utils.getDate(Long.parseLong(model.getContent().getOrder_return().getReturn_timeline())));
                        }
                    }
                });
    }
}
