/*
 * Screen that loads return data for an order, lets the user pick a return_coms entry from a
 * centered popup and type a tracking number, then submits both. onCreate shows the order id from
 * the intent and calls pOrderReturnFrom; its onNext stores mWuLiuModel and fills both amount
 * labels. Picking a list entry sets tvKd and the ids field. The save button then calls
 * orderReturnTransfer with ids and the typed number, and when that request completes the screen
 * goes back.
 */
package com.tortelin.liweile.features.activities.order;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.ActivityCollector;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.features.adapter.WuliuAdapter;
import com.tortelin.liweile.model.WuLiuModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.Ts;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class CommitOrderAct extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.btn_save)
    Button btnSave;
    /**
     * Intent extra key for the order id; if the extra is absent, mOrderId is null.
     */
    public static String ORDERID = "orderid";
    @Bind(R.id.lin_kd)
    LinearLayout linKd;
    private String mOrderId;
    @Bind(R.id.tv_kd)
    TextView tvKd;
    @Bind(R.id.et_orderid)
    EditText et_orderid;
    @Bind(R.id.tv_tk)
    TextView tvTk;
    @Bind(R.id.tv_hj)
    TextView tvHj;
    @Bind(R.id.tv_orderid)
    TextView tvOrderId;
    PopupWindow popupWindow;
    WuLiuModel mWuLiuModel;
    /**
     * Holds the code of the return_coms entry picked in the popup; it stays an empty string until
     * a pick is made, and that empty value is what orderReturnTransfer sends if save is pressed
     * first.
     */
    private String ids = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_commit_order);
        ButterKnife.bind(this);
        mOrderId = getIntent().getStringExtra(ORDERID);
        // Appending "" turns a null id into the text "null" rather than passing null to setText.
        tvOrderId.setText(mOrderId + "");
        initToolBar();
        initEvent();
        // Called without checking the id, so a null or empty id goes to the request unchanged.
        pOrderReturnFrom(mOrderId);
    }

    private void initToolBar() {
        title.setText(R.string.submit_express_no);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes this screen from ActivityCollector before navigating back, so the
                // collector no longer tracks it when the user leaves through the toolbar arrow.
                ActivityCollector.removeActivity(CommitOrderAct.this);
                onBackPressed();
            }
        });
    }

    @Override
    protected void initEvent() {
        // Both listeners are set before any data has loaded, which is why the lin_kd case checks
        // mWuLiuModel for null.
        btnSave.setOnClickListener(this);
        linKd.setOnClickListener(this);
    }

    public void pOrderReturnFrom(String orderid) {
        Loading.show(mContext, R.string.please_wait_a_moment);
        mSubscription = Api.get().orderRetrunFromToWuliu(mContext, Info.getTOKEN(CommitOrderAct.this), orderid, "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WuLiuModel>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load only closes the spinner: no message is shown, and
                        // mWuLiuModel stays null, so the lin_kd row ignores taps.
                        Loading.dismiss();
                    }

                    @Override
                    public void onNext(WuLiuModel model) {
                        mWuLiuModel = model;
                        // The total and refund labels both show the same return_money value;
                        // appending "" turns it into text whatever its type.
                        tvHj.setText(mWuLiuModel.getContent().getReturn_money() + "");
                        tvTk.setText(mWuLiuModel.getContent().getReturn_money() + "");
                    }
                });
    }

    public void orderReturnTransfer(String orderid) {
        Loading.show(mContext, R.string.please_wait_a_moment);
        // Sends the order id, the code held in ids and the typed tracking text; none of them is
        // checked for empty before the request.
        mSubscription = Api.get().orderReturnTransfer(mContext, Info.getTOKEN(CommitOrderAct.this), orderid, ids, et_orderid.getText().toString(), "0", "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();
                        // Going back happens only on completion, after onNext's toast; an error
                        // shows its message and keeps the user on this screen.
                        onBackPressed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss();
                        Ts.showShort(mContext, "" + e.getMessage());
                    }

                    @Override
                    public void onNext(Object model) {
                        Ts.showShort(mContext, R.string.submit_successfully);
                    }
                });
    }


    /**
     * Uses the same popup setup as the refund screen, but centered: full width, wrap height,
     * closed by a tap outside, with the activity window dimmed to 0.7 alpha until the dismiss
     * listener restores 1.0.
     */
    private void showPopupWindow(View view, View contentView) {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置好参数之后再show
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                // No spinner is started here because orderReturnTransfer shows it itself.
                orderReturnTransfer(mOrderId);
                break;
            case R.id.lin_kd:
                // The model is null until the first load succeeds, so taps made before then, or
                // after a failed load, do nothing.
                if (mWuLiuModel != null) {
                    View contentView = LayoutInflater.from(mContext).inflate(R.layout.wuliu_pop, null);
                    // btnSave serves only to reach the window; with Gravity.CENTER the popup sits
                    // in the middle of that window wherever the anchor is.
                    showPopupWindow(btnSave, contentView);
                    LinearLayout lin_exit = (LinearLayout) contentView.findViewById(R.id.lin_exit);
                    ListView lv = (ListView) contentView.findViewById(R.id.listview);
                    // The adapter receives the whole model while the item handler indexes
                    // getReturn_coms by position, so the adapter's rows must follow the order of
                    // that list.
                    WuliuAdapter adapter = new WuliuAdapter(mContext, mWuLiuModel);
                    lv.setAdapter(adapter);
                    lin_exit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                        }
                    });
                    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // For example, picking position 1 shows entry 1's title in tvKd and
                            // stores entry 1's code in ids for the next save.
                            tvKd.setText(mWuLiuModel.getContent().getReturn_coms().get(position).getTitle());
                            ids = mWuLiuModel.getContent().getReturn_coms().get(position).getCode();
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }

                        }
                    });
                }
                break;
        }
    }
}
