/*
 * Shows a refund's details, with its close time and outcome, for the order id passed under the
 * ORDERID extra. onCreate sets the layout, binds the views, sets up the toolbar, reads the id and
 * calls pOrderStatus, then makes the help text open CommonQuestionAct. pOrderStatus shows a
 * loading dialog and requests Api.orderReturnStatus with the stored token. On the main thread it
 * copies the fields of the response's order_return into the text views.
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
import com.tortelin.liweile.util.Ts;
import com.tortelin.liweile.util.Utils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class RefundErrorDetailAct extends BaseActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.txt_close_result)
    TextView txtCloseResult;
    @Bind(R.id.txt_close_time)
    TextView txtCloseTime;
    @Bind(R.id.txt_close_tip)
    TextView txtCloseTip;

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

    /**
     * Key that callers use when putting the order id into the starting intent.
     */
    public static String ORDERID = "orderid";

    String orderid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_refund_error);
        // Binding comes before initToolBar and the request, since both write to bound views.
        ButterKnife.bind(this);
        initToolBar();
        // getStringExtra returns null when the extra is absent, and that null is passed on to the
        // request unchanged.
        orderid = getIntent().getStringExtra(ORDERID);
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
                // Drops this activity from the ActivityCollector list before the back navigation
                // runs.
                ActivityCollector.removeActivity(RefundErrorDetailAct.this);
                onBackPressed();
            }
        });
    }


    @Override
    protected void initEvent() {

    }

    public void pOrderStatus(String orderid) {
        // Dismissed in onCompleted or onError; onNext leaves the dialog showing.
        Loading.show(mContext, R.string.please_wait_a_moment);
        mSubscription = Api.get().orderReturnStatus(mContext, Info.getTOKEN(this), orderid, "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderReturnStatusModel>() {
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
                    public void onNext(OrderReturnStatusModel model) {
                        // With no content or no order_return, every view keeps its layout text and
                        // nothing is parsed.
                        if (model.getContent() != null && model.getContent().getOrder_return() != null) {
                            // Return type "1" selects the not-received-goods text and "2" the
                            // received-goods text; any other value leaves txtRefundType as it was.
                            if ("1".equals(model.getContent().getOrder_return().getReturn_type())) {
                                txtRefundType.setText(R.string.refund_not_receive_goods);
                            } else if ("2".equals(model.getContent().getOrder_return().getReturn_type())) {
                                txtRefundType.setText(R.string.refund_has_received_goods);
                            }
                            // The amount is shown as delivered, prefixed with a yen sign; "25.00"
                            // becomes "¥25.00".
                            txtRefundMoney.setText("¥" + model.getContent().getOrder_return().getReturn_money());
                            txtRefundResult.setText(model.getContent().getOrder_return().getReturn_comment());
                            // The apply time string is parsed to a long before Utils.getDate
                            // formats it. Long.parseLong throws NumberFormatException for a null
                            // or non-numeric value.
                            txtRefundTime.setText(Utils.getDate(Long.parseLong(model.getContent().getOrder_return().getReturn_apply_time())));

                            // The close time takes the same parse-and-format path, using the
                            // return timeline field.
                            txtCloseTime.setText(Utils.getDate(Long.parseLong(model.getContent().getOrder_return().getReturn_timeline())));
                            // The close result shows the same return comment that is written to
                            // txtRefundResult.
                            txtCloseResult.setText(model.getContent().getOrder_return().getReturn_comment());
                            txtRefundNum.setText(model.getContent().getOrder_return().getReturn_id());
                            txtRefundResult.setText(model.getContent().getOrder_return().getReturn_comment());
                        }
                    }
                });
    }
}
