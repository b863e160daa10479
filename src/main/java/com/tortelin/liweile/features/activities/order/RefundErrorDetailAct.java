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

/**
 * Shows the return and refund status for the order whose id arrives under the ORDERID extra,
 * including when and why the refund was closed.
 */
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
     * This is the intent extra key. Callers must put the order id under this exact key.
     */
    public static String ORDERID = "orderid";

    String orderid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_refund_error);
        ButterKnife.bind(this);
        // The toolbar only uses bound views, so it can be set up before the order id is read.
        initToolBar();
        orderid = getIntent().getStringExtra(ORDERID);
        // The request is sent with whatever the extra held, including null.
        pOrderStatus(orderid);
        tvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help link opens the common questions screen.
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
                ActivityCollector.removeActivity(RefundErrorDetailAct.this);
                onBackPressed();
            }
        });
    }


    @Override
    protected void initEvent() {

    }

    public void pOrderStatus(String orderid) {
        Loading.show(mContext, R.string.please_wait_a_moment);
        // Results are observed on the main thread because onNext writes to views.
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
                        // Nothing is filled unless both content and order_return are present.
                        // Otherwise the layout's own text stays.
                        if (model.getContent() != null && model.getContent().getOrder_return() != null) {
                            // Only return_type "1" or "2" sets the type label. Any other value
                            // leaves it unchanged.
                            if ("1".equals(model.getContent().getOrder_return().getReturn_type())) {
                                txtRefundType.setText(R.string.refund_not_receive_goods);
                            } else if ("2".equals(model.getContent().getOrder_return().getReturn_type())) {
                                txtRefundType.setText(R.string.refund_has_received_goods);
                            }
                            // The amount is shown as sent, with a yuan sign in front; for example,
                            // "12.50" becomes "¥12.50".
                            txtRefundMoney.setText("¥" + model.getContent().getOrder_return().getReturn_money());
                            txtRefundResult.setText(model.getContent().getOrder_return().getReturn_comment());
                            // Both times must be numeric strings. Long.parseLong throws on null or
                            // non-numeric values, which stops the remaining labels from being
                            // filled.
                            txtRefundTime.setText(Utils.getDate(Long.parseLong(model.getContent().getOrder_return().getReturn_apply_time())));

                            txtCloseTime.setText(Utils.getDate(Long.parseLong(model.getContent().getOrder_return().getReturn_timeline())));
                            // The same return comment fills both the close result and the refund
                            // result labels.
                            txtCloseResult.setText(model.getContent().getOrder_return().getReturn_comment());
                            txtRefundNum.setText(model.getContent().getOrder_return().getReturn_id());
                            txtRefundResult.setText(model.getContent().getOrder_return().getReturn_comment());
                        }
                    }
                });
    }
}
