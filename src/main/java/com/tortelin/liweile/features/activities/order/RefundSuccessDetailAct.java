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
     * Intent extra key for the order id sent to orderReturnStatus. The other two extras, "sss" and
     * "status", are read under literal keys in onCreate.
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
     * onCreate overwrites this "0" with the "sss" extra, so the field is null when that extra is
     * absent. Only "1" changes the direction text.
     */
    private String sssss = "0";

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_refund_success);
        ButterKnife.bind(this);
        initToolBar();
        orderid = getIntent().getStringExtra(ORDERID);
        sssss = getIntent().getStringExtra("sss");
        if ("1".equals(sssss)) {
            txtSuccessDirection.setText(R.string.your_refund_has_return);
        }
        status = getIntent().getStringExtra("status");
        // A missing or empty status leaves the title the layout defines.
        if (status != null && !status.equals("")) {
            tvTitle.setText(status + "");
        }
        // Called after ButterKnife.bind, because the response callbacks write into the bound
        // views.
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
                // The screen is removed from ActivityCollector before going back, so the collector
                // no longer lists it.
                ActivityCollector.removeActivity(RefundSuccessDetailAct.this); // 关闭该Activity
                onBackPressed();
            }

        });
    }

    /**
     * Loads the return record for one order and fills both the success header and the detail rows.
     * The loading dialog is dismissed on completion and on error alike.
     */
    public void pOrderStatus(String orderid) {
        Loading.show(mContext, R.string.please_wait_a_moment);
        mSubscription = Api.get()
                .orderReturnStatus(mContext, Info.getTOKEN(RefundSuccessDetailAct.this), orderid, "0", "2")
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
                    public void onNext(OrderReturnStatusModel orderListModel) {
                        // The container is shown before the null check, so a response without
                        // content leaves the layout visible with unfilled fields.
                        linAll.setVisibility(View.VISIBLE);
                        if (orderListModel.getContent() != null && orderListModel.getContent().getOrder_return() != null) {
                            // Return type "1" and "2" each pick a label; any other value keeps the
                            // layout's text.
                            if ("1".equals(orderListModel.getContent().getOrder_return().getReturn_type())) {
                                txtRefundType.setText(R.string.refund_not_receive_goods);
                            } else if ("2".equals(orderListModel.getContent().getOrder_return().getReturn_type())) {
                                txtRefundType.setText(R.string.refund_has_received_goods);
                            }
                            txtRefundMoney.setText("¥" + orderListModel.getContent().getOrder_return().getReturn_money());
                            txtRefundResult.setText(orderListModel.getContent().getOrder_return().getReturn_comment());
                            // Times arrive as numeric strings. A null or non-numeric value makes
                            // Long.parseLong throw after the amount and comment are already set,
                            // so the screen can end up partly filled.
                            txtRefundTime.setText(Utils.getDate(Long.parseLong(orderListModel.getContent().getOrder_return().getReturn_apply_time())));
                            // The same amount appears both in the header and in the detail row.
                            txtSuccessMoney.setText("¥" + orderListModel.getContent().getOrder_return().getReturn_money());
                            txtSuccessTime.setText(Utils.getDate(Long.parseLong(orderListModel.getContent().getOrder_return().getReturn_timeline())));
                        }
                    }
                });
    }
}
