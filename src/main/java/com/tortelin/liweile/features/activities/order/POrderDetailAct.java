/*
 * Shows one order's details and drives the actions allowed in its current state. onCreate reads
 * the order id and a status code from the Intent and uses the code to pick the status texts and
 * reveal one group of action rows. It then requests the order from Api.porderInfo, whose Observer
 * fills the views from the first order entry and its first product and stores the reply in
 * pOrderInfoModel. Later clicks in onClick read that stored reply, and each one either opens
 * another screen or sends a request, after which finished actions restart MainActivity with status
 * "2". The payment and cancel popups both use resetImg for their single-choice ticks, and the
 * status field tells it which popup is open.
 */
package com.tortelin.liweile.features.activities.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.Base;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.MainActivity;
import com.tortelin.liweile.model.ConfirmOrderModel;
import com.tortelin.liweile.model.OrderPayGoModel;
import com.tortelin.liweile.model.POrderInfoModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.pay.PayResult;
import com.tortelin.liweile.util.Ts;
import com.tortelin.liweile.util.UtilPay;
import com.tortelin.liweile.util.Utils;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.Timer;
import java.util.TimerTask;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * @description //订单详情
 */
public class POrderDetailAct extends BaseActivity implements View.OnClickListener{
    /**
     * Message codes handled by mHandler. SDK_PAY_FLAG carries a raw pay result string, and
     * SDK_CHECK_FLAG carries a value that is only shown as text.
     */
    private static final int SDK_CHECK_FLAG = 2;
    private static final int SDK_PAY_FLAG = 1;
    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay package-visible because the
     * binder in the same package assigns them directly. They are null before bind runs.
     */
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_orderid)
    TextView tvOrderId;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.txt_title_seo)
    TextView tvTitleSeo;
    @Bind(R.id.tv_title_sub)
    TextView tvTitleSub;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.tv_yhj)
    TextView tvYhj;
    @Bind(R.id.tv_fk_value)
    TextView tvFk;
    @Bind(R.id.txt_pay_status)
    TextView txtPayStatus;
    @Bind(R.id.ic_g)
    ImageView icG;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.lin_all)
    LinearLayout lin_all;
    @Bind(R.id.lin_wfh_status)
    LinearLayout linWfhStatus;
    @Bind(R.id.lin_wfh_sqsh)
    LinearLayout lin_wfh_sqsh;
    @Bind(R.id.lin_wfk_status)
    LinearLayout lin_wfk_status;
    @Bind(R.id.lin_wfk_exit)
    LinearLayout lin_wfk_exit;
    @Bind(R.id.lin_wfk_ljfk)
    LinearLayout lin_wfk_ljfk;
    @Bind(R.id.lin_wsh_status)
    LinearLayout lin_wsh_status;
    @Bind(R.id.lin_wsh_qrsh)
    LinearLayout lin_wsh_qrsh;
    @Bind(R.id.lin_wsh_ckwl)
    LinearLayout lin_wsh_ckwl;
    @Bind(R.id.lin_sf_wsh_status)
    LinearLayout lin_sf_wsh_status;
    @Bind(R.id.lin_sf_wsh_qrsh)
    LinearLayout lin_sf_wsh_qrsh;
    @Bind(R.id.lin_sf_wsh_ckwl)
    LinearLayout lin_sf_wsh_ckwl;
    @Bind(R.id.lin_tkz_status)
    LinearLayout lin_tkz_status;
    @Bind(R.id.lin_tkz_detail)
    LinearLayout lin_tkz_detail;
    @Bind(R.id.rel_fk_time)
    RelativeLayout rel_fk_time;
    @Bind(R.id.btn_sqsh)
    Button btnSqsh;
    @Bind(R.id.lin_wc_status)
    LinearLayout lin_wc_status;
    @Bind(R.id.lin_wc_del)
    LinearLayout lin_wc_del;
    @Bind(R.id.lin_ytk_status)
    LinearLayout lin_ytk_status;
    @Bind(R.id.lin_ytk_del)
    LinearLayout lin_ytk_del;
    @Bind(R.id.lin_ytk_detail)
    LinearLayout lin_ytk_detail;
    @Bind(R.id.tv_pay_time)
    TextView tvPayTime;
    @Bind(R.id.tv_create_time)
    TextView tvCreateTime;
    @Bind(R.id.tv_pay_type)
    TextView tv_pay_type;
    ConfirmOrderModel mModel;
    /**
     * Intent extra keys used by callers starting this screen. The status_tro extra is read with a
     * literal key instead of a constant.
     */
    public static String ORDERID = "orderid";
    public static String PAYSTATUS = "paystatus";
    public static String FROM_EMP = "from_emp";  // 员工查看
    private String mOrderId;
    private String status_tro;
    /**
     * True when the screen is opened with FROM_EMP. It hides every action group in initForEmp and
     * is also passed to the order request.
     */
    private boolean isFromEmp = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_porder_detail);
        ButterKnife.bind(this);
        // All extras are read before the switch. Callers must pass PAYSTATUS, because a switch on
        // a String needs a non-null value.
        mOrderId = getIntent().getStringExtra(ORDERID);
        paystatus = getIntent().getStringExtra(PAYSTATUS);
        status_tro = getIntent().getStringExtra("status_tro");
        isFromEmp = getIntent().getBooleanExtra(FROM_EMP, false);
        // The content stays hidden until onNext of the order request makes it visible, so a failed
        // load leaves lin_all hidden.
        lin_all.setVisibility(View.GONE);
        // Each case sets the headline and pay-status texts and reveals at most one action group;
        // codes not listed leave the layout defaults. For example, "6" shows lin_wc_status with
        // the tick icon, while "9" shows no group and the error icon. Cases "12" and "13" also set
        // isDf to "1", which later sends btnSqsh to ApplyRefundSfdfAct.
        switch (paystatus) {
            case "1": // 待付款
                tvStatus.setText(R.string.wait_for_paying);
                // An unpaid order has no payment time, so that row is removed. btnSqsh is made
                // INVISIBLE, which keeps its space in the layout, unlike GONE.
                rel_fk_time.setVisibility(View.GONE);
                btnSqsh.setVisibility(View.INVISIBLE);
                lin_wfk_status.setVisibility(View.VISIBLE);
                txtPayStatus.setText(getString(R.string.dfk_pay_status));
                break;
            case "2": // 待发货
                tvStatus.setText(R.string.to_send_the_goods);
                linWfhStatus.setVisibility(View.VISIBLE);
                txtPayStatus.setText(getString(R.string.dfh_pay_status));
                break;
            case "3": // 待收货
                tvStatus.setText(R.string.for_the_goods);
                lin_wsh_status.setVisibility(View.VISIBLE);
                txtPayStatus.setText(getString(R.string.dsh_pay_status));
                break;
            case "4": // 退款中
                tvStatus.setText(R.string.refund_of);
                lin_tkz_status.setVisibility(View.VISIBLE);
                btnSqsh.setVisibility(View.INVISIBLE);
                txtPayStatus.setText(getString(R.string.tkz_pay_status));
                break;

            // Codes "10" and "11" show exactly the same views as "4". They differ only when
            // lin_tkz_detail is tapped, because that handler chooses its screen by paystatus.
            case "10": // 退款中
                tvStatus.setText(R.string.refund_of);
                lin_tkz_status.setVisibility(View.VISIBLE);
                btnSqsh.setVisibility(View.INVISIBLE);
                txtPayStatus.setText(getString(R.string.tkz_pay_status));
                break;
            case "11": // 退款中
                tvStatus.setText(R.string.refund_of);
                lin_tkz_status.setVisibility(View.VISIBLE);
                btnSqsh.setVisibility(View.INVISIBLE);
                txtPayStatus.setText(getString(R.string.tkz_pay_status));
                break;
            // Code "5" also uses the lin_tkz_status group, but with its own headline and
            // pay-status text.
            case "5": // 退款审核中
                tvStatus.setText(R.string.refund_in_the_audit);
                lin_tkz_status.setVisibility(View.VISIBLE);
                btnSqsh.setVisibility(View.INVISIBLE);
                txtPayStatus.setText(getString(R.string.tkshz_pay_status));
                break;
            case "6": // 已完成
                tvStatus.setText(R.string.completed);
                icG.setBackgroundResource(R.drawable.ic_gou);
                txtPayStatus.setText(getString(R.string.wc_pay_status));
                lin_wc_status.setVisibility(View.VISIBLE);
                break;
            case "7": // 退款成功
                tvStatus.setText(R.string.refund_successfully);
                txtPayStatus.setText(getString(R.string.tk_success_pay_status));
                btnSqsh.setVisibility(View.INVISIBLE);
                icG.setBackgroundResource(R.drawable.ic_gou);
                lin_ytk_status.setVisibility(View.VISIBLE);
                break;
            // Code "8" reuses lin_ytk_status. Its detail row then opens RefundErrorDetailAct
            // instead of RefundSuccessDetailAct.
            case "8": // 退款失败
                tvStatus.setText(R.string.apply_to_refund);
                txtPayStatus.setText(getString(R.string.tk_jujue_pay_status));
                btnSqsh.setVisibility(View.INVISIBLE);
                lin_ytk_status.setVisibility(View.VISIBLE);
                break;
            case "9": // 已取消
                tvStatus.setText(R.string.order_has_been_canceled);
                btnSqsh.setVisibility(View.INVISIBLE);
                icG.setBackgroundResource(R.drawable.ic_error);
                txtPayStatus.setText(R.string.order_has_been_canceled);
                break;
            case "12": // 货到付款，待发货
                // isDf is read only in onClick for btnSqsh. Code "12" does not hide btnSqsh and
                // relabels it with apply_refund_goods.
                isDf = "1";
                tvStatus.setText(R.string.to_send_the_goods);
                txtPayStatus.setText(getString(R.string.hdfk_dfh_pay_status));
                btnSqsh.setText(R.string.apply_refund_goods);
                break;
            case "13": // 货到付款，待收货
                isDf = "1";
                tvStatus.setText(R.string.for_the_goods);
                lin_sf_wsh_status.setVisibility(View.VISIBLE);
                txtPayStatus.setText(getString(R.string.dsh_pay_status));
                btnSqsh.setVisibility(View.INVISIBLE);
                btnSqsh.setText(R.string.apply_refund_goods);
                break;
        }

        title.setText(R.string.order_detail);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // initForEmp must run after the switch so it can hide whatever group the switch just
        // revealed.
        initForEmp();
        pOrderList(mOrderId);
        initEvent();

    }

    // 员工查看
    private void initForEmp() {
        // For an employee this hides btnSqsh and the status groups the switch may have revealed.
        // For code "3" only the lin_wsh_qrsh row is hidden, not the whole lin_wsh_status group.
        if(isFromEmp){
            btnSqsh.setVisibility(View.GONE);
            lin_wfk_status.setVisibility(View.GONE);
            linWfhStatus.setVisibility(View.GONE);
            lin_wsh_qrsh .setVisibility(View.GONE);
            lin_sf_wsh_status.setVisibility(View.GONE);
            lin_tkz_status.setVisibility(View.GONE);
            lin_wc_status .setVisibility(View.GONE);
            lin_ytk_status.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the last loaded order. It is null until onNext runs, and the click handlers and
     * paySubmit read it.
     */
    POrderInfoModel pOrderInfoModel;

    /**
     * Shows the loading dialog, then subscribes to the order request with results delivered on the
     * main thread, so the callbacks can touch views directly. The request sends the orderid
     * parameter, while the click handlers keep using the mOrderId field.
     */
    public void pOrderList(String orderid) {
        Loading.show(POrderDetailAct.this, R.string.please_wait_a_moment);
        mSubscription = Api.get().porderInfo(mContext, Info.getTOKEN(POrderDetailAct.this), orderid, "0", "2", isFromEmp)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<POrderInfoModel>() {
                    @Override
                    public void onCompleted() {
                        // Both onCompleted and onError dismiss the loader, because an Rx Observer
                        // receives exactly one of these terminal calls.
                        Loading.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss();
                        Ts.showShort(mContext, e.getMessage());
                    }

                    @Override
                    public void onNext(POrderInfoModel model) {
                        lin_all.setVisibility(View.VISIBLE);
                        pOrderInfoModel = model;
                        // Only element 0 of order_info and of its products list is shown, so an
                        // order with several products displays just the first one. A positive
                        // status_cod selects the sf_express_for_pay label; zero or below selects
                        // alipay.
                        if (model.getContent().getOrder_info().get(0).getStatus_cod() > 0) {
                            tv_pay_type.setText(R.string.sf_express_for_pay);
                        } else {
                            tv_pay_type.setText(R.string.alipay);
                        }
                        tvName.setText(getString(R.string.consignee) + ":" + model.getContent().getOrder_info().get(0).getD_uname());
                        tvPhone.setText(model.getContent().getOrder_info().get(0).getD_phone());
                        tvAddress.setText(getString(R.string.shh_address) + ":" + model.getContent().getOrder_info().get(0).getD_address());
                        tvOrderId.setText(getString(R.string.order_number) + model.getContent().getOrder_info().get(0).getOrderid());
                        tvTitle.setText(model.getContent().getOrder_info().get(0).getProducts().get(0).getTitle());
                        tvTitleSeo.setText(model.getContent().getOrder_info().get(0).getProducts().get(0).getTitle_seo());
                        tvTitleSub.setText(model.getContent().getOrder_info().get(0).getProducts().get(0).getTitle_sub());
                        tvPrice.setText("¥" + model.getContent().getOrder_info().get(0).getProducts().get(0).getPrice());
                        // The photo is optional. Without one, imageView keeps whatever image the
                        // layout gave it.
                        if (model.getContent().getOrder_info().get(0).getProducts().get(0).getPhoto() != null) {
                            Picasso.with(mContext)
                                    .load(model.getContent().getOrder_info().get(0).getProducts().get(0).getPhoto().getUrl())
                                    .into(imageView);
                        }
                        tvNum.setText("x" + model.getContent().getOrder_info().get(0).getProducts().get(0).getNum());
                        // tvFk shows the order-level price, while tvPrice shows the first
                        // product's price. tvYhj prefixes the discount with a minus sign, so a
                        // discount of 5 appears as -5.
                        tvFk.setText("¥" + model.getContent().getOrder_info().get(0).getPrice());
                        tvYhj.setText("-" + model.getContent().getOrder_info().get(0).getDiscount()); // 优惠金额
                        // timeline must be a numeric string, because Long.parseLong converts it
                        // before Utils.getDate formats it.
                        tvCreateTime.setText(getString(R.string.created_time) + Utils.getDate(Long.parseLong(model.getContent().getOrder_info().get(0).getTimeline())));
                        // An empty time_pay means the order has no payment yet, so the pay-time
                        // row is removed. Any other value must parse as a long.
                        if ("".equals(model.getContent().getOrder_info().get(0).getTime_pay())) {
                            rel_fk_time.setVisibility(View.GONE); // 待付款
                        } else {
                            tvPayTime.setText(getString(R.string.pay_time) + Utils.getDate(Long.parseLong(model.getContent().getOrder_info().get(0).getTime_pay())));
                        }
                    }
                });
    }

    @Override
    protected void initEvent() {
        // Every row listed here routes to this activity's onClick, which dispatches on the view
        // id. Rows hidden by onCreate or initForEmp keep their listeners but receive no taps while
        // they are not visible.
        lin_wfh_sqsh.setOnClickListener(this);// 待发货申请退款
        lin_tkz_detail.setOnClickListener(this);
        lin_wfk_ljfk.setOnClickListener(this);
        lin_wfk_exit.setOnClickListener(this);
        lin_ytk_detail.setOnClickListener(this);
        lin_ytk_del.setOnClickListener(this);
        lin_wc_del.setOnClickListener(this);
        btnSqsh.setOnClickListener(this);
        lin_wsh_ckwl.setOnClickListener(this);
        lin_wsh_qrsh.setOnClickListener(this);
        lin_sf_wsh_qrsh.setOnClickListener(this);
        lin_sf_wsh_ckwl.setOnClickListener(this);
    }

    /**
     * Set to "1" only by status codes "12" and "13". It chooses between the two refund screens
     * when btnSqsh is tapped.
     */
    String isDf = ""; // 货到付款 1

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id. Several branches read pOrderInfoModel, so they rely
        // on the order request having already delivered its result.
        switch (v.getId()) {
            case R.id.btn_sqsh: // 申请退款
                // Both refund screens get the order id and the order price, keyed by
                // ApplyRefundAct's constants even when ApplyRefundSfdfAct is the one opened.
                if ("1".equals(isDf)) {
                    startActivity(new Intent(mContext, ApplyRefundSfdfAct.class)
                            .putExtra(ApplyRefundAct.ORDERID, mOrderId)
                            .putExtra(ApplyRefundAct.PRICE, pOrderInfoModel.getContent().getOrder_info().get(0).getPrice()));
                } else {
                    startActivity(new Intent(mContext, ApplyRefundAct.class)
                            .putExtra(ApplyRefundAct.ORDERID, mOrderId)
                            .putExtra(ApplyRefundAct.PRICE, pOrderInfoModel.getContent().getOrder_info().get(0).getPrice()));
                }
                break;
            case R.id.lin_wfk_ljfk: // 立即付款
                paySubmit();
                break;
            case R.id.lin_wfk_exit: // 取消订单
                cancelSubmit();
                break;
            case R.id.lin_wfh_sqsh: // 申请退款
                startActivity(new Intent(mContext, ApplyRefundAct.class)
                        .putExtra(ApplyRefundAct.ORDERID, mOrderId)
                        .putExtra(ApplyRefundAct.PRICE, pOrderInfoModel.getContent().getOrder_info().get(0).getPrice()));
                break;
            case R.id.lin_wsh_ckwl: // 查看物流
                // The logistics screen receives only the order's transport id, under the literal
                // key "kdno".
                startActivity(new Intent(mContext, LogisticsDetailAct.class)
                        .putExtra("kdno", pOrderInfoModel.getContent().getOrder_info().get(0).getTransport_id()));
                break;
            case R.id.lin_wsh_qrsh: // 确认收货
                // Receipt is confirmed only if the user agrees in the dialog. The negative button
                // has no listener, so it just closes the dialog.
                new AlertDialog.Builder(mContext)
                        .setTitle(R.string.prompt)
                        .setMessage(R.string.is_goods)
                        .setPositiveButton(R.string.is, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                pOrderReceipt();
                            }
                        })
                        .setNegativeButton(R.string.no, null)
                        .show();
                break;
            case R.id.lin_sf_wsh_ckwl: // 顺丰到付，打开退货申请
                // This row opens ApplyRefundSfdfAct with the order id and price, the same screen
                // btnSqsh opens when isDf is "1".
                startActivity(new Intent(mContext, ApplyRefundSfdfAct.class)
                        .putExtra(ApplyRefundAct.ORDERID, mOrderId)
                        .putExtra(ApplyRefundAct.PRICE, pOrderInfoModel.getContent().getOrder_info().get(0).getPrice()));
                break;
            case R.id.lin_sf_wsh_qrsh: // 顺丰到付确认收货
                // Uses the same confirmation dialog and the same pOrderReceipt request as
                // lin_wsh_qrsh.
                new AlertDialog.Builder(mContext)
                        .setTitle(R.string.prompt)
                        .setMessage(R.string.is_goods)
                        .setPositiveButton(R.string.is, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                pOrderReceipt();
                            }
                        })
                        .setNegativeButton(R.string.no, null)
                        .show();
                break;
            case R.id.lin_tkz_detail: // 退款中详情
                // Picks the refund detail screen. If status_return is "2" and status_transport is
                // "0", it opens RefundSuccessDetailAct with a fixed status text. Otherwise
                // paystatus "10" or "11" opens RefundSqOkDetailAct, adding CONTENT "11" for "11",
                // and any other code opens RefundWaitDetailAct. For example, paystatus "4" with
                // status_return "1" opens the wait screen.
                if ("2".equals(pOrderInfoModel.getContent().getOrder_info().get(0).getStatus_return()) && "0".equals(pOrderInfoModel.getContent().getOrder_info().get(0).getStatus_transport())) {
                    startActivity(new Intent(mContext, RefundSuccessDetailAct.class)
                            .putExtra(RefundSuccessDetailAct.ORDERID, pOrderInfoModel.getContent().getOrder_info().get(0).getOrderid())
                            .putExtra("status", "退款申请已通过")
                    );
                } else {
                    if ("10".equals(paystatus)) {
                        startActivity(new Intent(mContext, RefundSqOkDetailAct.class)
                                .putExtra(RefundSqOkDetailAct.ORDERID, mOrderId));
                    } else if ("11".equals(paystatus)) {
                        startActivity(new Intent(mContext, RefundSqOkDetailAct.class)
                                .putExtra(RefundSqOkDetailAct.ORDERID, mOrderId)
                                .putExtra(RefundSqOkDetailAct.CONTENT, "11"));
                    } else {
                        startActivity(new Intent(mContext, RefundWaitDetailAct.class)
                                .putExtra(RefundWaitDetailAct.ORDERID, mOrderId));
                    }
                }
                break;
            case R.id.lin_wc_del: // 完成删除
                // Deletion waits for confirmation. Both lin_wc_del and lin_ytk_del reach
                // pOrderDelect with the current order id.
                new AlertDialog.Builder(mContext)
                        .setTitle(R.string.prompt)
                        .setMessage(R.string.is_delect_order)
                        .setPositiveButton(R.string.is, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                pOrderDelect(mOrderId);
                            }
                        })
                        .setNegativeButton(R.string.no, null)
                        .show();
                break;
            case R.id.lin_ytk_detail: // 退款详情
                // Only codes "7" and "8" reveal lin_ytk_status in onCreate. For any other
                // paystatus this click opens nothing.
                if (paystatus.equals("7")) {
                    startActivity(new Intent(mContext, RefundSuccessDetailAct.class)
                            .putExtra("sss", "1")
                            .putExtra(RefundSuccessDetailAct.ORDERID, mOrderId));
                } else if (paystatus.equals("8")) {
                    startActivity(new Intent(mContext, RefundErrorDetailAct.class)
                            .putExtra(RefundErrorDetailAct.ORDERID, mOrderId));
                }
                break;
            case R.id.lin_ytk_del:// 已退款删除
                new AlertDialog.Builder(mContext)
                        .setTitle(R.string.prompt)
                        .setMessage(R.string.is_delect_order)
                        .setPositiveButton(R.string.is, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                pOrderDelect(mOrderId);
                            }
                        })
                        .setNegativeButton(R.string.no, null)
                        .show();
                break;
        }
    }

    // 确认收货
    public void pOrderReceipt() {
        // Marks the current order as received. On the server's reply it shows returnInfo and
        // starts MainActivity with NEW_TASK and CLEAR_TASK, which removes this activity and the
        // rest of the task, so Back cannot return to the old order.
        Loading.show(POrderDetailAct.this, R.string.please_wait_a_moment);
        mSubscription = Api.get().porderReceipt(mContext, Info.getTOKEN(mContext), mOrderId, "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Base>() {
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
                    public void onNext(Base model) {
                        Ts.showShort(mContext, model.getReturnInfo());
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("status", "2").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }
                });
    }

    // 删除订单
    public void pOrderDelect(String orderid) {
        // Removes the order. It navigates only when returnNo equals "0000"; otherwise the user
        // sees returnInfo and stays on this screen. Only FLAG_ACTIVITY_NEW_TASK is added here, so
        // the existing task is not cleared.
        Loading.show(POrderDetailAct.this, R.string.please_wait_a_moment);
        mSubscription = Api.get().porderRemove(mContext, Info.getTOKEN(mContext), orderid, "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Base>() {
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
                    public void onNext(Base model) {
                        Ts.showShort(mContext, "" + model.getReturnInfo());
                        if ("0000".equals(model.getReturnNo())) {
                            Ts.showShort(mContext, "" + model.getReturnInfo());
                            startActivity(new Intent(mContext, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("status", "2"));
                        }
                    }
                });
    }

    /**
     * Starts payment for the given order with a pay_type code, which paySubmit passes as "2" or
     * "7". The reply handling depends on mPayType, which paySubmit sets just before calling, so
     * the two must stay in step. With 1 the reply goes to UtilPay.pay along with mHandler; with 3
     * a toast is shown and MainActivity follows after a delay.
     */
    public void OrderPayGo(String orders, String pay_type) {
        Loading.show(POrderDetailAct.this, R.string.please_wait_a_moment);
        mSubscription = Api.get().orderpayGo(mContext, Info.getTOKEN(mContext), pay_type, orders, "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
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
                    public void onNext(Object userModel) {
                        // The Observer is typed Object, so the reply is cast here, and the request
                        // must deliver an OrderPayGoModel.
                        OrderPayGoModel model = (OrderPayGoModel) userModel;
                        if (mPayType == 1) {  //支付宝
                            OrderPayGoModel.ContentBean.PayInfoBean alipayBean = model.getContent().getPayInfo();
                            alipayBean.setMoney(alipayBean.getMoney());
                            UtilPay.pay(model, POrderDetailAct.this, mHandler);
                        } else if (mPayType == 2) {   //微信
                        } else if (mPayType == 3) {
                            Toast.makeText(mContext, R.string.order_submit_successfully, Toast.LENGTH_LONG).show();
                            Timer timer = new Timer();
                            TimerTask task;
                            task = new TimerTask() {

                                @Override
                                public void run() {
                                    startActivity(new Intent(POrderDetailAct.this, MainActivity.class).putExtra("status", "2").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                    timer.cancel();
                                }
                            };
                            // The jump to MainActivity fires 2000 ms after the toast, on the
                            // Timer's own thread. run cancels the timer once it fires, which ends
                            // that thread.
                            timer.schedule(task, 2000);
                        }
                    }
                });
    }

    /**
     * The pay handling mode read by OrderPayGo's onNext, set from payStatus in the submit handler.
     * Its codes differ from payStatus: for example, payStatus 2 maps to mPayType 1, and payStatus
     * 7 maps to 3.
     */
    private int mPayType;

    // 选择支付方式
    private int payStatus = 0;   // 选中的支付方式；1：微信；2：支付宝；7：顺丰到付；
    /**
     * Tick views of the payment popup, looked up again on each paySubmit. resetImg checks them for
     * null because they stay unset until the popup is first opened.
     */
    ImageView ivWx, ivZfb, ivSf;
    TextView tvPopOrder, tvPopPrice;

    /**
     * Builds a new payment popup each time lin_wfk_ljfk is tapped. Setting status to 1 makes
     * resetImg clear the payment ticks rather than the cancel ticks.
     */
    private void paySubmit() {
        PopupWindow popupWindow = new PopupWindow();
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pay_order_pop, null);
        UtilPay.showPopupWindow(lin_wfk_ljfk, contentView, popupWindow, POrderDetailAct.this);
        status = 1;  // resetImg 重置支付弹窗中的勾选图标
        LinearLayout llWx = (LinearLayout) contentView.findViewById(R.id.ll_wx);
        LinearLayout llZfb = (LinearLayout) contentView.findViewById(R.id.ll_zfb);
        LinearLayout llSf = (LinearLayout) contentView.findViewById(R.id.ll_sf);
        RelativeLayout rlSubmit = (RelativeLayout) contentView.findViewById(R.id.rl_submit);
        ivWx = (ImageView) contentView.findViewById(R.id.iv_wx_gou);
        ivZfb = (ImageView) contentView.findViewById(R.id.iv_zfb_gou);
        ivSf = (ImageView) contentView.findViewById(R.id.iv_sf_gou);
        tvPopOrder = (TextView) contentView.findViewById(R.id.tv_pop_order);
        tvPopPrice = (TextView) contentView.findViewById(R.id.tv_pop_price);
        // The price and order number come from the loaded order, so the popup needs
        // pOrderInfoModel to be set.
        tvPopPrice.setText("¥" + pOrderInfoModel.getContent().getOrder_info().get(0).getPrice());
        tvPopOrder.setText(getString(R.string.order_no) + pOrderInfoModel.getContent().getOrder_info().get(0).getOrderid());
        // Each row handler records its code, clears all three ticks through resetImg, and then
        // ticks only itself, so one choice stays marked.
        llWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payStatus = 1;
                resetImg();
                ivWx.setBackgroundResource(R.drawable.ic_gou);
            }
        });
        llZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payStatus = 2;
                resetImg();
                ivZfb.setBackgroundResource(R.drawable.ic_gou);
            }
        });
        llSf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payStatus = 7;
                resetImg();
                ivSf.setBackgroundResource(R.drawable.ic_gou);
            }
        });
        rlSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the popup choice to an action. 7 calls OrderPayGo with "7" and sets
                // mPayType 3, and 2 calls it with "2" and sets mPayType 1. 1 only sets mPayType 2
                // and shows a toast, and 0 asks the user to choose. mPayType is assigned before
                // OrderPayGo because that request's onNext reads it.
                switch (payStatus) {
                    case 0: // 支付方式
                        Toast.makeText(mContext, R.string.pay_type, Toast.LENGTH_LONG).show();
                        break;
                    case 1:  // 微信
                        mPayType = 2;
                        Toast.makeText(mContext, R.string.wechat_pay, Toast.LENGTH_LONG).show();
                        break;
                    case 7:  // 顺丰到付
                        mPayType = 3;
                        OrderPayGo(pOrderInfoModel.getContent().getOrder_info().get(0).getOrderid(), "7"); // 顺丰到付
                        Toast.makeText(mContext, R.string.sfdf, Toast.LENGTH_LONG).show();
                        break;
                    case 2:  // 阿里
                        mPayType = 1;
                        OrderPayGo(pOrderInfoModel.getContent().getOrder_info().get(0).getOrderid(), "2");
                        Toast.makeText(mContext, R.string.ali_pay, Toast.LENGTH_LONG).show();
                        break;
                }
            }
        });
    }

    // 选择取消原因
    private int cancelStatus = 0;   // 选中的取消原因；1、2、3 对应弹窗的三行

    /**
     * Builds the cancel popup with three reason rows, each of which stores a 1-based index in
     * cancelStatus when tapped. Submit maps that index back to a string in reasons; for example,
     * tapping rl_er sets cancelStatus 2 and sends getString(R.string.to_buy). cancelStatus is
     * reset to 0 on every opening, so submit refuses until a row is picked.
     */
    private void cancelSubmit() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.cancel_order_pop, null);
        // The popup is full width with wrapped height and is shown anchored to the bottom of the
        // window.
        final PopupWindow popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(lin_wfk_exit, Gravity.BOTTOM, 0, 0);
        status = 2;  // resetImg 重置取消弹窗中的勾选图标
        cancelStatus = 0;
        ivYi = (ImageView) contentView.findViewById(R.id.iv_yi);
        ivEr = (ImageView) contentView.findViewById(R.id.iv_er);
        ivSan = (ImageView) contentView.findViewById(R.id.iv_san);
        // ticks, rows and reasons are parallel arrays, where index i in each belongs to the same
        // row, so their order must match.
        final ImageView[] ticks = {ivYi, ivEr, ivSan};
        final int[] rows = {R.id.rl_yi, R.id.rl_er, R.id.rl_san};
        final int[] reasons = {R.string.dot_buy, R.string.to_buy, R.string.other_reasons};
        for (int i = 0; i < rows.length; i++) {
            // reason is a fresh final copy for each iteration, so every listener captures its own
            // row number and not the loop variable.
            final int reason = i + 1;
            contentView.findViewById(rows[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelStatus = reason;
                    resetImg();
                    ticks[reason - 1].setBackgroundResource(R.drawable.ic_gou);
                }
            });
        }
        contentView.findViewById(R.id.iv_cancel_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.rl_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelStatus == 0) {
                    Toast.makeText(mContext, R.string.choose_cancel_the_order, Toast.LENGTH_LONG).show();
                    return;
                }
                // The popup is dismissed before the request is sent. The server receives the
                // localized reason text, not the index.
                popupWindow.dismiss();
                pOrderCancel(getString(reasons[cancelStatus - 1]));
            }
        });
    }

    // 取消订单
    public void pOrderCancel(String str) {
        // Sends the cancellation with the chosen reason text. The reply in onNext is treated as
        // success and restarts MainActivity in a cleared task with status "2".
        Loading.show(POrderDetailAct.this, R.string.please_wait_a_moment);
        mSubscription = Api.get().porderCancle(mContext, Info.getTOKEN(mContext), mOrderId, str, "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Base>() {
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
                    public void onNext(Base model) {
                        Ts.showShort(mContext, R.string.cancel_success);
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("status", "2").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }
                });
    }

    //保证界面只有一个被勾选
    private void resetImg() {
        // status selects which popup's ticks to clear: 1 for payment and 2 for cancel, each set
        // when its popup opens. The null checks cover calls made before that popup's views were
        // looked up.
        if (status == 1) {
            if (ivWx != null && ivZfb != null && ivSf != null) {
                ivWx.setBackgroundResource(R.drawable.ic_not_gou);
                ivZfb.setBackgroundResource(R.drawable.ic_not_gou);
                ivSf.setBackgroundResource(R.drawable.ic_not_gou);
            }
        } else if (status == 2) {
            if (ivYi != null && ivEr != null && ivSan != null) {
                ivYi.setBackgroundResource(R.drawable.ic_not_gou);
                ivSan.setBackgroundResource(R.drawable.ic_not_gou);
                ivEr.setBackgroundResource(R.drawable.ic_not_gou);
            }
        }
    }

    /**
     * Stays 0 until a popup opens, and while it is 0 resetImg clears nothing.
     */
    private int status = 0; // resetImg 要重置的勾选图标组
    private String paystatus;
    ImageView ivYi, ivEr, ivSan;
    /**
     * Created while the activity is built on the main thread, so this Handler runs handleMessage
     * there and can show toasts and start activities.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj must be the raw result string, which PayResult splits into
                    // resultStatus and result. Only resultStatus decides the outcome; result is
                    // serialized to JSON just for the log.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    String json = new Gson().toJson(resultInfo);
                    Log.i("cxforder", json);

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Ts.showShort(mContext, R.string.pay_success);
                        // A successful payment restarts MainActivity in a cleared task with status
                        // "2", the same target the other finished actions use.
                        startActivity(new Intent(POrderDetailAct.this, MainActivity.class)
                                .putExtra("status", "2")
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(mContext, R.string.pay_res, Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(mContext, R.string.pay_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG:
                    // The check value is appended as text whatever type msg.obj has.
                    Toast.makeText(mContext, getString(R.string.the_results_for) + "：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };
}
