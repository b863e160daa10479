/*
 * Shows an order confirmation screen for one product and quantity, lets the user apply either
 * points or coupons, then creates the order and takes payment. onCreate reads pid, num, qrcode,
 * dis and discountType from the intent and calls submitOrder, whose response fills the address,
 * product, totals and coupon list and sets bottomPrice and tempBottomPrice. The points toggle
 * subtracts the points value from bottomPrice or restores it, and the submit button calls
 * pOrderGen with either the points or the coupon ids marked "1" in strModel. When bottomPrice is
 * above zero, a popup lets the user pick a payment method; the ll_zfb and ll_sf rows call
 * OrderPayGo, and the Alipay branch signs the order and runs PayTask on a worker thread whose
 * result returns through mHandler. Static fields (instance, STATUS, bottomPrice, qrcode,
 * tvBottomPrice) hold state that other classes can reach.
 */
package com.tortelin.liweile.features.activities.home;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.MainActivity;
import com.tortelin.liweile.features.activities.my.MyMgAddressAct;
import com.tortelin.liweile.features.adapter.YhjsAdapter;
import com.tortelin.liweile.model.ConfirmOrderModel;
import com.tortelin.liweile.model.InsertIdModel;
import com.tortelin.liweile.model.OrderPayGoModel;
import com.tortelin.liweile.model.POrderGenModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.pay.AliPayUtil;
import com.tortelin.liweile.pay.PayResult;
import com.tortelin.liweile.pay.SignUtils;
import com.tortelin.liweile.util.L;
import com.tortelin.liweile.util.Ts;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 类的作用：确认订单
 *
 */
public class ConfirmOrderAct extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the activity that last ran onCreate; nothing in this class resets it, so it stays set
     * after that activity finishes.
     */
    private static ConfirmOrderAct instance;

    /**
     * Gives other classes access to the current screen, for example to its public toggleButton;
     * returns null until onCreate has run once.
     */
    public static ConfirmOrderAct getInstance() {
        return instance;
    }

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_title)
    TextView tvPTitle;
    @Bind(R.id.txt_title_seo)
    TextView tvPTitleSeo;
    @Bind(R.id.tv_title_sub)
    TextView tvPTitleSub;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_num)
    TextView tvPNum;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.tv_all_price)
    TextView tvAllPrice;
    @Bind(R.id.tv_all_num)
    TextView tvAllNum;
    @Bind(R.id.tv_scope)
    TextView tvScope;
    @Bind(R.id.listview)
    ListView listView;
    /**
     * Public, unlike the other bound views, so code holding getInstance() can reach it directly.
     */
    @Bind(R.id.toggleButton)
    public ToggleButton toggleButton;
    @Bind(R.id.yhj_toggleButton)
    ToggleButton YhjToggleButton;
    @Bind(R.id.tv_bottom_num)
    TextView tvBottomNum;
    /**
     * Not bound by Butter Knife; onCreate looks it up by id. Being static, it points at the view
     * of the most recently created activity, and it shows bottomPrice after each recalculation.
     */
    public static TextView tvBottomPrice;
    @Bind(R.id.ll_submit)
    LinearLayout llSubmit;
    @Bind(R.id.et_ly)
    EditText etLy;
    @Bind(R.id.rel_address)
    RelativeLayout relAddress;
    @Bind(R.id.lin_yhj)
    LinearLayout linYhj;
    @Bind(R.id.lin_list)
    LinearLayout linList;
    @Bind(R.id.lin_all)
    LinearLayout lin_all;
    @Bind(R.id.rel_score)
    RelativeLayout rel_score;
    @Bind(R.id.tv_yhj_counts)
    TextView tv_yhj_counts;


    /**
     * what codes read by mHandler; pay posts SDK_PAY_FLAG with the raw result string of PayTask as
     * obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    /**
     * Intent extras forwarded to porderConfirmNow; getStringExtra yields null when an extra is
     * absent.
     */
    String pid = "";
    String num = "";
    ConfirmOrderModel mModel;
    ImageView ivWx;
    ImageView ivZfb;
    ImageView ivYi;
    ImageView ivEr;
    ImageView ivSan;
    ImageView ivSf;

    /**
     * 1 while points are not applied, 2 while they are; toggleButtonClick flips it, and the submit
     * click and pOrderGen read it to decide between sending points and sending coupons.
     */
    int mScopre = 1;
    /**
     * 1 while the coupon listView is hidden, 2 while it is shown; each yhj_toggleButton click
     * swaps both the value and the visibility.
     */
    int mLvIsShow = 1;
    TextView tvPopPrice;
    TextView tvPopOrder;
    PopupWindow popupWindow;
    ImageView iv_pop_order_back;
    /**
     * 1 while the payment popup from pOrderGen is open, back to 0 when it is dismissed; resetImg
     * uses it to pick which group of check icons to clear.
     */
    private int status = 0;
    /**
     * Method chosen in the popup: 0 none, 1 ll_wx, 2 ll_zfb, 7 ll_sf. The rlSubmit handler
     * switches on it. Dismissing the popup or leaving the screen sets it back to 0.
     */
    private int payStatus = 0;
    /**
     * One entry per coupon, index-aligned with the coupon list of the response. submitOrder fills
     * every entry with id "0" and hands the model to YhjsAdapter, and at submit each entry whose
     * id reads "1" marks its coupon as selected.
     */
    InsertIdModel strModel = new InsertIdModel();
    /**
     * Set by the popup's submit click (1 for ll_zfb, 2 for ll_wx, 3 for ll_sf) before OrderPayGo
     * starts, so that the response handler knows whether to launch the Alipay flow or the delayed
     * return to MainActivity.
     */
    private int mPayType;
    /**
     * From the intent, 0 when absent; together with the quantity it decides in submitOrder whether
     * num * 30 is taken off the money.
     */
    private int discountType = 0;
    /**
     * Static selection state shared with other classes: toggleButtonClick sets 1 when points are
     * applied and 0 when they are removed, and any value other than 0 or 1 makes the toggle show
     * the choose-one message instead.
     */
    public static int STATUS = 0;
    /**
     * A non-empty value hides rel_score in onCreate. It is sent to porderOrderGen, with null first
     * replaced by "".
     */
    public static String qrcode = "";
    public static String dis = "";
    /**
     * Amount due as shown in tvBottomPrice. It starts from the money in the response, has any num
     * * 30 deduction removed, and while points are applied has the points value subtracted,
     * floored at 0. At 0 or below, pOrderGen skips the payment popup.
     */
    public static float bottomPrice = 0;
    private float userpoint = 0;

    /**
     * Price after the discount-type rule but before points; turning points off copies it back into
     * bottomPrice.
     */
    public static float tempBottomPrice = 0;
    /**
     * Built while the activity is constructed on the main thread, so messages the pay thread posts
     * are handled there and may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 同步返回需要验证的信息
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Gson gson = new Gson();
                    String s = gson.toJson(resultInfo);
                    // On success a short toast shows, then after 2000 ms the app restarts at
                    // MainActivity with status "2". NEW_TASK together with CLEAR_TASK drops this
                    // screen and everything beneath it.
                    if (TextUtils.equals(resultStatus, "9000")) {

                        Ts.showShort(mContext, R.string.pay_success);
                        Timer timer = new Timer();
                        TimerTask tast = new TimerTask() {
                            @Override
                            public void run() {
                                startActivity(new Intent(ConfirmOrderAct.this, MainActivity.class).putExtra("status", "2").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                // The task runs on the Timer's own thread; cancelling after the
                                // single run lets that thread end.
                                timer.cancel();
                            }
                        };
                        timer.schedule(tast, 2000);//延时两秒

                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(mContext, R.string.pay_res, Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(mContext, R.string.pay_error, Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    // Shows the message text prefixed with the the_results_for string.
                    Toast.makeText(mContext, getString(R.string.the_results_for) + "：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };
    String ids = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // A new order starts with neither points nor coupons chosen (an order that ended in payment
        // leaves without the back press that resets it).
        STATUS = 0;
        setContentView(R.layout.act_confirm_order);
        // Must follow setContentView, because the binder looks the ids up in the inflated layout,
        // and an id missing from it throws here.
        ButterKnife.bind(this);
        tvBottomPrice = (TextView) findViewById(R.id.tv_bottom_price);
        // Hidden until submitOrder's response arrives with content, so a failed or empty load
        // leaves the form hidden.
        lin_all.setVisibility(View.GONE);
        pid = getIntent().getStringExtra("pid");
        num = getIntent().getStringExtra("num");
        qrcode = (getIntent().getStringExtra("qrcode"));
        dis = (getIntent().getStringExtra("dis"));
        discountType = getIntent().getIntExtra("discountType", 0);
        // When the intent carries a non-empty qrcode, rel_score is hidden; an absent extra gives
        // null and leaves it shown.
        if (!"".equals(qrcode) && qrcode != null) {
            rel_score.setVisibility(View.GONE);
        }
        title.setText(R.string.is_order);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        // Besides going back, resets the static STATUS and payStatus so that later screens start
        // with nothing chosen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                STATUS = 0;
                payStatus = 0;
            }
        });

        // The request runs asynchronously while the listeners below are attached at once, so a
        // click can arrive before mModel is filled; the toggle and submit paths check mModel for
        // null.
        submitOrder();

        if (STATUS == 0 || STATUS == 1) {
            toggleButton.setOnClickListener(this);
        } else {
            Ts.showShort(mContext, R.string.select_one_of_discount_and_points);
        }
        YhjToggleButton.setOnClickListener(this);
        llSubmit.setOnClickListener(this);
        relAddress.setOnClickListener(this);



    }

    /**
     * Requests the confirmation data for pid and num and fills the screen on the main thread.
     * onCompleted and onError both dismiss the loading dialog; an error only shows its message.
     */
    public void submitOrder() {
        Loading.show(this, R.string.please_wait_a_moment);
        mSubscription = Api.get()
                .porderConfirmNow(mContext, Info.getTOKEN(mContext), pid, num, "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ConfirmOrderModel>() {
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
                    public void onNext(ConfirmOrderModel model) {
                        // With null content nothing is filled, lin_all stays hidden and mModel
                        // keeps its earlier value.
                        if (model.getContent() != null) {
                            lin_all.setVisibility(View.VISIBLE);
                            mModel = model;
                            if (model.getContent().getAddrInfo() != null) {
                                tvName.setText(getString(R.string.consignee) + model.getContent().getAddrInfo().getUname());
                                tvPhone.setText(model.getContent().getAddrInfo().getPhone());
                                tvAddress.setText(getString(R.string.shh_address) + ":" + model.getContent().getAddrInfo().getAddress());
                            } else {
                                tvName.setText(getString(R.string.consignee) + getString(R.string.not_now_to_have));
                                tvPhone.setText("");
                                tvAddress.setText(R.string.click_to_add_address);
                            }


                            // The prices and ids are set only inside this block, so a response
                            // without a product leaves bottomPrice at its previous value and ids
                            // empty unless an address is picked.
                            if (model.getContent().getProduct() != null) {
                                // money must parse as a float; both prices start from it before
                                // any deduction.
                                tempBottomPrice = Float.parseFloat(mModel.getContent().getMoney());
                                bottomPrice = Float.parseFloat(mModel.getContent().getMoney());
                                ids = mModel.getContent().getAddr_id();
                                tvPTitle.setText(model.getContent().getProduct().getTitle());
                                tvPTitleSeo.setText(model.getContent().getProduct().getTitle_seo());
                                tvPTitleSub.setText(model.getContent().getProduct().getTitle_sub());
                                tvPrice.setText("¥" + model.getContent().getProduct().getPrice());
                                tvPNum.setText("x" + model.getContent().getNum());
                                tvAllPrice.setText("¥" + model.getContent().getMoney());
                                tvAllNum.setText(String.format(getString(R.string.total_number_goods), model.getContent().getNum()));
                                // Only the first photo is loaded, so the photo list must hold at
                                // least one entry.
                                Picasso.with(mContext)
                                        .load(model.getContent().getProduct().getPhoto().get(0).getUrl())
                                        .into(imageView);

                                // Points value in money is userpoint / point_trans_rate; for
                                // example, 500 points at a rate of 100 give 5.0. The same formula
                                // is used when points are applied, and a rate of 0 yields Infinity
                                // or NaN rather than an exception.
                                float prices = Float.parseFloat(model.getContent().getUserpoint())
                                        / Float.parseFloat(model.getContent().getPoint_trans_rate());
//                                            計算价格
                                tvScope.setText(String.format(getString(R.string.points_exchage_discount), model.getContent().getUserpoint(), "" + prices));
                                tvBottomNum.setText(String.format(getString(R.string.total_goods_total_price), mModel.getContent().getNum()));
                                tvBottomPrice.setText("¥" + model.getContent().getMoney());

                                // This local int shadows the num field for the rest of the block.
                                int num = Integer.parseInt(mModel.getContent().getNum());
                                // Example: money 200, quantity 3 and discountType 1 give 200 - 3 *
                                // 30 = 110. discountType 0 keeps 200, and so does discountType 2
                                // when the quantity is 1.
                                if (discountType == 0 || (discountType == 2 && num == 1)) {

                                } else {
                                    bottomPrice = bottomPrice - num * 30;
                                }
                                // The saved price now includes the quantity deduction, so turning
                                // points off returns to 110 in the example above and not to 200.
                                tempBottomPrice = bottomPrice;
                                // Replaces the "¥" text set just above with the bare float, for
                                // example "110.0".
                                tvBottomPrice.setText(bottomPrice + "");
                            }
                            // One placeholder per coupon, all marked "0" (not chosen), added at
                            // index i so that entry i of strModel later maps back to coupon i.
                            if (model != null && model.getContent() != null && model.getContent().getCoupons() != null) {
                                List<InsertIdModel.ContentEntity> lists = new ArrayList<>();
                                for (int i = 0; i < model.getContent().getCoupons().size(); i++) {
                                    InsertIdModel.ContentEntity entite = new InsertIdModel.ContentEntity();
                                    entite.setId("0");
                                    lists.add(i, entite);
                                }
                                strModel.setContent(lists);
                                YhjsAdapter adapters = new YhjsAdapter(mContext, model, strModel);
                                listView.setAdapter(adapters);
                                // Runs after setAdapter because it measures the adapter's rows.
                                fixListViewHeight(listView);
                            }
                        }

                    }
                });

    }

    /**
     * Creates the order from the address ids, product id, quantity, the note in etLy, points,
     * coupon ids and qrcode. mModel and its product must already be loaded; the submit click
     * checks mModel and its content before calling.
     */
    public void pOrderGen(String qrcodes, String point, String coupons) {
        //提交订单
        Loading.show(this, R.string.please_wait_a_moment);
        if (mScopre != 1) {
            userpoint = Float.parseFloat(mModel.getContent().getUserpoint());
        } else {
            userpoint = (float) 0;
        }
        mSubscription = Api.get()
                .porderOrderGen(mContext, Info.getTOKEN(mContext), ids,
                        mModel.getContent().getProduct().getId(),
                        mModel.getContent().getNum(), etLy.getText().toString(), point, coupons, qrcodes, "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<POrderGenModel>() {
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
                    public void onNext(final POrderGenModel model) {

                        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pay_order_pop, null);
                        // When deductions bring the amount due to 0 or below, no payment step
                        // follows: the order is reported paid and the app goes straight to
                        // MainActivity with status "2".
                        if (bottomPrice <= 0) {
                            Toast.makeText(mContext, R.string.pay_success, Toast.LENGTH_LONG).show();
                            startActivity(new Intent(ConfirmOrderAct.this, MainActivity.class).putExtra("status", "2").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } else {
                            showPopupWindow(llSubmit, contentView);
                            // Marks the popup as open so that resetImg clears the three method
                            // icons when a row is clicked.
                            status = 1;
                            LinearLayout llWx = (LinearLayout) contentView.findViewById(R.id.ll_wx);
                            LinearLayout llZfb = (LinearLayout) contentView.findViewById(R.id.ll_zfb);

                            LinearLayout llSf = (LinearLayout) contentView.findViewById(R.id.ll_sf);

                            RelativeLayout rlSubmit = (RelativeLayout) contentView.findViewById(R.id.rl_submit);

                            ivWx = (ImageView) contentView.findViewById(R.id.iv_wx_gou);

                            ivZfb = (ImageView) contentView.findViewById(R.id.iv_zfb_gou);

                            ivSf = (ImageView) contentView.findViewById(R.id.iv_sf_gou);

                            tvPopOrder = (TextView) contentView.findViewById(R.id.tv_pop_order);
                            tvPopPrice = (TextView) contentView.findViewById(R.id.tv_pop_price);
                            tvPopPrice.setText("¥" + bottomPrice);
                            // The first entry of the response content is taken as the order, so
                            // the list must hold at least one entry.
                            tvPopOrder.setText(getString(R.string.order_no) + model.getContent().get(0).getOrderid());
                            iv_pop_order_back = (ImageView) contentView.findViewById(R.id.iv_pop_order_back);
                            iv_pop_order_back.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popupWindow.dismiss();
                                }
                            });
                            // Each method row records its payStatus code, clears all check icons
                            // through resetImg and then checks its own, so only the last chosen
                            // row shows ic_gou.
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

                            // payStatus 0 asks for a method, and 1 only sets mPayType and shows a
                            // toast. Codes 2 and 7 call OrderPayGo with pay type "2" or "7" for
                            // the first order id. mPayType is set before the request, so its
                            // response sees the right branch.
                            rlSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (payStatus) {
                                        case 0:
                                            Toast.makeText(mContext, R.string.pay_type, Toast.LENGTH_LONG).show();
                                            break;
                                        case 1:
                                            mPayType = 2;
                                            //微信支付-暂无
                                            Toast.makeText(mContext, R.string.wechat_pay, Toast.LENGTH_LONG).show();
                                            break;
                                        case 2:
                                            mPayType = 1;
                                            //支付宝支付
                                            OrderPayGo(model.getContent().get(0).getOrderid(), "2");
                                            Toast.makeText(mContext, R.string.ali_pay, Toast.LENGTH_LONG).show();
                                            break;
                                        case 7:
                                            mPayType = 3;
                                            //顺丰到付
                                            OrderPayGo(model.getContent().get(0).getOrderid(), "7");
                                            Toast.makeText(mContext, R.string.sfdf, Toast.LENGTH_LONG).show();
                                            break;
                                    }
                                }
                            });


                        }
                    }
                });
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Clears the check icons of the open popup according to status. It does nothing when status is
     * neither 1 nor 2, or when any icon of the group is still null.
     */
    private void resetImg() {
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
     * Applies or removes points. Applying subtracts the points value from bottomPrice: 110 with
     * 500 points at a rate of 100 gives 105, and points worth more than the price clamp it to 0.
     * Removing restores tempBottomPrice, undoing the subtraction completely. If parsing throws,
     * the exception is ignored and the price stays unchanged while points remain marked as
     * applied.
     */
    private void toggleButtonClick() {
        if (STATUS == 0 || STATUS == 1) {
            if (mScopre == 1) {
                // The state flips before the mModel check, so without loaded data the toggle is
                // marked on but no price changes.
                STATUS = 1;
                mScopre = 2;
                if (mModel != null) {
                    try {
                        float prices = Float.parseFloat(mModel.getContent().getUserpoint())
                                / Float.parseFloat(mModel.getContent().getPoint_trans_rate());
//                                            计算价格
                        bottomPrice = bottomPrice - prices;
                        if (bottomPrice > 0) {
                            tvBottomPrice.setText("¥" + bottomPrice);
                        } else {
                            // Clamps at 0, so for example price 3 with points worth 5 shows
                            // "¥0.0", and pOrderGen will skip payment.
                            bottomPrice = 0;
                            tvBottomPrice.setText("¥" + bottomPrice);
                        }
                    } catch (Exception e) {

                    }
                }
            } else {
                STATUS = 0;
                mScopre = 1;
                if (mModel != null && mModel.getContent() != null) {
                    bottomPrice = tempBottomPrice;
                    tvBottomPrice.setText("¥" + bottomPrice);
                }
            }

        } else {
            Ts.showShort(mContext, R.string.select_one_of_discount_and_points);
        }
    }

    @Override
    public void onClick(View v) {
        String strs = "";
        switch (v.getId()) {
            case R.id.rel_address:
                //选择收货地址
                startActivityForResult(new Intent(mContext, MyMgAddressAct.class).putExtra("status", "10"), 1000);
                break;
            case R.id.toggleButton:
                // STATUS 0 and 1 both toggle points, 2 shows the choose-one message, and any other
                // value does nothing.
                switch (STATUS) {
                    case 0:
                        toggleButtonClick();
                        break;
                    case 1:
                        toggleButtonClick();
                        break;
                    case 2:
                        Ts.showShort(mContext, R.string.select_one_of_discount_and_points);
                        break;
                }
                break;
            case R.id.yhj_toggleButton:
                // Each click swaps between hidden (1) and shown (2) for the coupon list.
                if (mLvIsShow == 1) {
                    mLvIsShow = 2;
                    listView.setVisibility(View.VISIBLE);
                } else {
                    mLvIsShow = 1;
                    listView.setVisibility(View.GONE);
                }

                break;
            case R.id.ll_submit:
                // Submits only after submitOrder has delivered content.
                if (mModel != null && mModel.getContent() != null) {
                    //提交订单
                    if (mScopre != 1) {
                        userpoint = Float.parseFloat(mModel.getContent().getUserpoint());
                        if (qrcode == null) {
                            qrcode = "";
                        }
                        // The float is sent as its string form, so for example userpoint "120" is
                        // sent as "120.0".
                        pOrderGen(qrcode, userpoint + "", "");
                    } else {
                        String couponsStr = "";
                        if (strModel.getContent() != null) {
                            // Collects the ids of the coupons whose strModel entry is "1" and
                            // joins them with commas; entries "0","1","1" over coupons a,b,c give
                            // "b,c,", cut to "b,c" below. When none is selected the string stays
                            // empty.
                            for (int i = 0; i < strModel.getContent().size(); i++) {
                                if ("1".equals(strModel.getContent().get(i).getId())) {
                                    strs = mModel.getContent().getCoupons().get(i).getId();
                                    couponsStr = couponsStr + strs + ",";
                                }
                            }
                            if (!"".equals(couponsStr)) {
                                couponsStr = couponsStr.substring(0, couponsStr.length() - 1);
                            }
                        }
                        L.e("tag", couponsStr + "000");
                        if (qrcode == null) {
                            qrcode = "";
                        }
                        pOrderGen(qrcode, "", couponsStr);
                    }
                }
                break;
        }
    }

    /**
     * 返回结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK with data is taken as a chosen address, whatever the request code. ids is
        // replaced, so the next pOrderGen sends the new address id. A missing name or address
        // extra shows as the text "null" after its label.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                String name = data.getStringExtra("name");
                String tel = data.getStringExtra("tel");
                ids = data.getStringExtra("ids");
                String address = data.getStringExtra("address");
                tvName.setText(getString(R.string.consignee) + name);
                tvPhone.setText(tel);
                tvAddress.setText(getString(R.string.shh_address) + ":" + address);
            }
        }

    }

    /**
     * Shows contentView at full width at the bottom of the window containing anchor and dims the
     * activity to 0.7 alpha. Dismissing restores alpha 1.0 and resets payStatus and status, so a
     * reopened popup starts with no method chosen.
     */
    private void showPopupWindow(View anchor, View contentView) {
        //设置contentView
        popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // A non-null background together with setOutsideTouchable lets a touch outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //显示PopupWindow
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                payStatus = 0;
                status = 0;
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Asks the server to start payment of the given order with pay_type, then casts the response
     * to OrderPayGoModel. mPayType picks the branch: 1 hands the payment info to pay, 3 shows a
     * toast and returns to MainActivity after 2000 ms, and any other value does nothing.
     */
    public void OrderPayGo(String orders, String pay_type) {
        Loading.show(this, R.string.please_wait_a_moment);
        mSubscription = Api.get()
                .orderpayGo(mContext, Info.getTOKEN(mContext), pay_type, orders, "0", "2")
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
                        OrderPayGoModel model = (OrderPayGoModel) userModel;
                        if (mPayType == 1) {
                            OrderPayGoModel.ContentBean.PayInfoBean alipayBean = model.getContent().getPayInfo();
                            alipayBean.setMoney(alipayBean.getMoney());
                            pay(model);
                        } else if (mPayType == 3) {
                            Toast.makeText(mContext, R.string.order_submit_successfully, Toast.LENGTH_LONG).show();
                            Timer timer = new Timer();
                            TimerTask tast = new TimerTask() {
                                @Override
                                public void run() {
                                    startActivity(new Intent(ConfirmOrderAct.this, MainActivity.class).putExtra("status", "2").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                    timer.cancel();
                                }
                            };
                            timer.schedule(tast, 2000);//延时两秒
                        }
                    }
                });
    }

    /**
     * Builds the full pay string as orderInfo + &sign="<URL-encoded sign>"& + the sign type, then
     * hands it to PayTask off the main thread. UTF-8 is always available on Java, so the encoding
     * catch does not fire in practice.
     */
    public void pay(OrderPayGoModel model) {
        // 订单
        String orderInfo = AliPayUtil.getOrderInfo(model);
        String sign = SignUtils.sign(orderInfo);
        try {
            // 仅需对sign 做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 完整的符合支付宝参数规范的订单信息
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + SignUtils.getSignType();
        // PayTask.pay blocks until the payment flow ends, so it runs on a new thread, and its raw
        // result string reaches the main thread through mHandler as SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(ConfirmOrderAct.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses reset STATUS and payStatus before leaving and consume the event; other keys
        // get the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            long second = System.currentTimeMillis();
            STATUS = 0;
            payStatus = 0;
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets the ListView's height so that every row shows at once: it measures each row with
     * unspecified size (measure(0, 0)), sums the heights and adds a divider between each pair of
     * rows. Without an adapter the height is left as it is.
     */
    public void fixListViewHeight(ListView listView) {
        // 如果没有设置数据适配器，则ListView没有子项，返回。
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int len = listAdapter.getCount();

        for (int size = 0; size < len; size++) {
            // listAdapter.getCount()返回数据项的数目
            View listViewItem = listAdapter.getView(size, null, listView);
            // 计算子项View 的宽高
            listViewItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listViewItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: 3 rows of 120 px with 2 px dividers give 360 + 2 * 2 = 364 px. With zero rows
        // the count minus one is -1, so one divider height is subtracted from 0.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        //listView.getDividerHeight()获取子项间分隔符占用的高度
        //params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
}
