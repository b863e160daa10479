/*
 * Lets the user request a refund for one order, whose id and price come in the starting intent. On
 * start it fetches the order's refund options. Only when they arrive does the form appear and the
 * refund-type and reason rows become clickable, each opening a bottom popup list. Photos chosen in
 * a picker collect in paths. Pressing save checks the amount and account, starts every photo
 * upload at once and submits the refund when the last upload replies. An accepted reply, routed
 * through the handler, reopens MainActivity in a fresh task.
 */
package com.tortelin.liweile.features.activities.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.Base;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.MainActivity;
import com.tortelin.liweile.features.adapter.CancelOrderAdapter;
import com.tortelin.liweile.features.adapter.ReturnFromYyAdapter;
import com.tortelin.liweile.features.adapter.TuiKuanAdapter;
import com.tortelin.liweile.model.ReturnFromModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.L;
import com.tortelin.liweile.util.NoScroolGridView;
import com.tortelin.liweile.util.Ts;
import com.wq.photo.MediaChoseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 申请退款页面
 */

public class ApplyRefundAct extends BaseActivity implements View.OnClickListener {


    /**
     * Filled by ButterKnife.bind in onCreate, so these are null before that call, and the layout
     * must contain every id or binding fails.
     */
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.lin_type)
    LinearLayout linType;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.lin_comment)
    LinearLayout linComment;
    @Bind(R.id.tv_comment)
    TextView tvComment;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.grid_photo)
    NoScroolGridView gridView;
    @Bind(R.id.btn_save)
    Button btn_save;
    @Bind(R.id.et_money)
    EditText etMoney;
    @Bind(R.id.lin_all)
    LinearLayout lin_all;
    @Bind(R.id.txt_price)
    TextView txtPrice;
    @Bind(R.id.pay_account)
    EditText etPayAccount;

    /**
     * Lets the anonymous Observer in pOrderReturnFrom register this activity as the click listener
     * for the two option rows.
     */
    private ApplyRefundAct ins;
    public static final int REQUEST_IMAGE = 1000;
    private ArrayList<String> imgpath = new ArrayList<>();
    PopupWindow popupWindow;
    /**
     * Local paths of the chosen photos. Its size decides whether the image button still opens the
     * picker and how many uploads must finish before the refund is submitted.
     */
    ArrayList<String> paths = new ArrayList<>();
    private String mOrderId;
    /**
     * Empty list behind the grid's first adapter, so no photos show until onActivityResult sets an
     * adapter over paths.
     */
    private ArrayList<String> list = new ArrayList<String>();
    Base base = new Base();
    /**
     * Id of the chosen refund type. It stays -1 until an item is picked in the type popup and is
     * sent as text, so an untouched choice goes out as "-1".
     */
    private int typeid = -1;
    private String price;

    /**
     * Extra keys callers use to pass the order id and the amount shown in txtPrice.
     */
    public static String ORDERID = "orderid";
    public static String PRICE = "price";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_apply_refund);
        ButterKnife.bind(this);
        ins = this;
        lin_all.setVisibility(View.INVISIBLE);
        mOrderId = getIntent().getStringExtra(ApplyRefundAct.ORDERID);
        price = getIntent().getStringExtra(PRICE);
        txtPrice.setText(String.format(getString(R.string.refund_money_count), price));
        TuiKuanAdapter adapter = new TuiKuanAdapter(this, list);
        gridView.setAdapter(adapter);
        initToolBar();
        initEvent();
        // The options request goes out only for a non-empty order id; without it the form stays
        // invisible and the option rows never get click listeners.
        if (mOrderId != null && !mOrderId.equals("")) {
            pOrderReturnFrom(mOrderId);
        }
        btn_save.setOnClickListener(this);

        // Handles message 100, posted by pOrderReturnSubmit once a reply arrives. A reply counts
        // as accepted only with non-null content and return number "0000". It then shows a toast
        // and starts MainActivity with status "2", clearing the task so this screen and those
        // under it are removed. Any other reply is dropped silently.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 100:
                        if (base.getContent() != null && "0000".equals(base.getReturnNo())) {
                            Ts.showShort(mContext, R.string.apply_successfully_to_check);
                            startActivity(new Intent(mContext, MainActivity.class).putExtra("status", "2").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                        break;

                }
            }
        };
    }

    private void initToolBar() {
        title.setText(R.string.apply_to_refund);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    ReturnFromModel mModel;

    /**
     * Fetches the refund options behind a loading dialog, which closes on completion or error. The
     * listeners on linType and linComment are attached in onNext, right after mModel is stored, so
     * neither popup can read mModel before it exists.
     */
    public void pOrderReturnFrom(String orderid) {
        Loading.show(this, R.string.please_wait_a_moment);
        mSubscription =
                Api.get().orderRetrunFrom(mContext, Info.getTOKEN(this), orderid,"0","2")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ReturnFromModel>() {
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
                            public void onNext(ReturnFromModel model) {
                                lin_all.setVisibility(View.VISIBLE);
                                mModel = model;
                                linType.setOnClickListener(ins);
                                linComment.setOnClickListener(ins);
                            }
                        });
    }

    @Override
    protected void initEvent() {
        image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image:
                // At most three photos; the picker is asked for the rest.
                if (paths.size() < 3) {
                    Intent intent = new Intent(mContext, MediaChoseActivity.class);
                    intent.putExtra("chose_mode", 1);
                    // For example, with one photo already held the picker may return two more,
                    // keeping the total at three.
                    intent.putExtra("max_chose_count", 3 - paths.size());
                    startActivityForResult(intent, REQUEST_IMAGE);
                } else {
                    Ts.showShort(mContext, R.string.has_select_three_please_delete);
                }
                break;
            case R.id.btn_save:
                // The dialog opens before any check, so each failing branch below must close it
                // itself.
                Loading.show(this, R.string.please_wait_a_moment);
                if (!"".equals(etMoney.getText().toString()) || etMoney.getText().toString() == null) {
                    if (!"".equals(etPayAccount.getText().toString()) || etPayAccount.getText().toString() == null) {
                        // The catch also covers a return_money that is not a number and an mModel
                        // that is still null because the options have not arrived. Both end in the
                        // same please-input toast. With return_money "50", an entry of "60"
                        // reaches the too-much toast, while "50" or "30" passes.
                        try {
                            // The refund amount may not exceed the order's return_money; a
                            // non-numeric entry ends in the catch below.
                            if (!(Float.parseFloat(mModel.getContent().getReturn_money()) < Float.parseFloat(etMoney.getText().toString()))) {

                                // Each finished upload appends its returned content plus a comma
                                // and counts itself in uploadedCount.
                                uploadedPhotos = "";
                                uploadedCount = 0;
                                // With photos, every upload starts at once and this handler
                                // returns. The submit happens later in uploadFile when the last
                                // reply is counted, and the dialog stays open until then or until
                                // an upload fails.
                                if (paths.size() > 0) {
                                    for (int i = 0; i < paths.size(); i++) {
                                        File file = new File(paths.get(i));
                                        uploadFile(file,i);
                                    }
                                } else {
                                    // Without photos the refund is submitted at once with an empty
                                    // photo string. The comment argument joins the reason and the
                                    // trimmed account with a comma: reason "Damaged" and account "
                                    // 12345 " give "Damaged,12345". The dialog closes as soon as
                                    // the request starts, not when it replies.
                                    pOrderReturnSubmit(Info.getTOKEN(mContext), mOrderId, typeid + "", tvComment.getText().toString() + "," + etPayAccount.getText().toString().trim(), etMoney.getText().toString(), "");
                                    Loading.dismiss();
                                }
                            } else {
                                Loading.dismiss();
                                Ts.showShort(mContext, R.string.refund_money_must_not_than_origin_price);
                            }
                        } catch (Exception e) {
                            Loading.dismiss();
                            Ts.showShort(mContext, R.string.please_input_refund_money);
                        }

                    } else {
                        Loading.dismiss();
                        Ts.showShort(mContext, R.string.alipay_account_must_not_be_empty);
                    }
                } else {
                    Loading.dismiss();
                    Ts.showShort(mContext, R.string.refund_money_must_not_be_empty);
                }

                break;
            case R.id.lin_type:
                // Both rows reuse the return_from_pop layout and differ only in the adapter and in
                // what a picked item sets.
                if (mModel.getContent() == null || mModel.getContent().getReturn_types() == null) {
                    return;
                }
                View contentView = LayoutInflater.from(mContext).inflate(R.layout.return_from_pop, null);
                showPopupWindow(linType, contentView);
                RelativeLayout rl_submit = (RelativeLayout) contentView.findViewById(R.id.rl_submit);
                ListView lv = (ListView) contentView.findViewById(R.id.listview);
                CancelOrderAdapter adapter = new CancelOrderAdapter(mContext, mModel.getContent().getReturn_types());
                lv.setAdapter(adapter);
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Records the picked type's id, parsed from its string form, for the
                        // submit and shows its title; the popup closes at once.
                        typeid = Integer.parseInt(mModel.getContent().getReturn_types().get(position).getId());
                        tvType.setText(mModel.getContent().getReturn_types().get(position).getTitle());
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                });
                rl_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                });
                break;

            case R.id.lin_comment:
                if (mModel.getContent() == null || mModel.getContent().getReturn_comment() == null) {
                    return;
                }
                View reasonView = LayoutInflater.from(mContext).inflate(R.layout.return_from_pop, null);
                showPopupWindow(linType, reasonView);
                RelativeLayout reasonSubmit = (RelativeLayout) reasonView.findViewById(R.id.rl_submit);
                ListView reasonList = (ListView) reasonView.findViewById(R.id.listview);
                ReturnFromYyAdapter reasonAdapter = new ReturnFromYyAdapter(mContext, mModel.getContent().getReturn_comment());
                reasonList.setAdapter(reasonAdapter);
                reasonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Only the reason's title is kept, and it becomes the first part of the
                        // comment argument at submit.
                        tvComment.setText(mModel.getContent().getReturn_comment().get(position).getTitle());
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                });
                reasonSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                });
                break;
        }
    }


    /**
     * Sends the refund. A reply is stored in base and posted to the handler as message 100, which
     * decides whether it was accepted. An error is logged and shown as a toast, and this method
     * never touches the loading dialog.
     */
    public void pOrderReturnSubmit(String token, String orderid, String type, String comment, String money, String photos) {
        mSubscription =
                Api.get().orderRetrunSubmit(mContext, Info.getTOKEN(this), orderid, type, comment, money, photos,"0","2")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Base>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                L.e("dev", e.getMessage() + "");
                                Ts.showShort(mContext, e.getMessage() + "");
                            }

                            @Override
                            public void onNext(Base model) {
                                base = model;
                                Message message = new Message();
                                message.what = 100;
                                handler.sendMessage(message);
                            }
                        });
    }


    private Handler handler;

    /**
     * Two result codes are handled. RESULT_OK brings newly picked paths under "data", which are
     * inserted at the front of paths in their order: paths [c] plus picks [a, b] becomes [a, b,
     * c]. Result 123 brings a whole list under "urls" that replaces paths. Either way the grid
     * gets a new adapter over the current paths.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                imgpath = data.getStringArrayListExtra("data");
                for (int i = 0; i < imgpath.size(); i++) {
                    paths.add(i, imgpath.get(i));
                }
                TuiKuanAdapter adapter = new
                        TuiKuanAdapter(this, paths);
                gridView.setAdapter(adapter);
            }
        } else if (resultCode == 123) {
            if (data != null) {
                paths = data.getStringArrayListExtra("urls");
                TuiKuanAdapter adapter = new
                        TuiKuanAdapter(this, paths);
                gridView.setAdapter(adapter);
            }
        }
    }

    /**
     * Uploads one photo. uploadedCount counts finished uploads, and the refund is submitted when the
     * count reaches paths.size().
     */
    public void uploadFile(File file, int pos) {
        mSubscription =
                Api.get().uploadImage(mContext, file)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Base>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed upload closes the dialog and shows the error, and the
                                // refund is not submitted. The next save press zeroes the count
                                // and the collected string before a new batch.
                                Loading.dismiss();
                                Ts.showShort(mContext, e.getMessage());
                            }

                            @Override
                            public void onNext(Base uploaded) {
                                // Returned contents are appended in reply order, not in paths
                                // order, so replies u2 then u1 build "u2,u1,".
                                uploadedCount++;
                                uploadedPhotos += uploaded.getContent().toString()+",";
                                // submit once every selected photo has been uploaded
                                if (uploadedCount == paths.size()) {
                                    // Cuts the trailing comma, so "u2,u1," is submitted as
                                    // "u2,u1".
                                    String photos = uploadedPhotos.substring(0, uploadedPhotos.length() - 1);
                                    Loading.dismiss();
                                    pOrderReturnSubmit(Info.getTOKEN(mContext), mOrderId, typeid + "", tvComment.getText().toString() + "," + etPayAccount.getText().toString().trim(), etMoney.getText().toString(),photos);
                                    Loading.dismiss();
                                    uploadedCount = 0;
                                }
                            }

                        });
    }

    /**
     * Shared by the save handler, which zeroes the count and the string, and by each upload's
     * onNext, which adds to them. All of these run on the main thread because each request
     * observes on AndroidSchedulers.mainThread().
     */
    private int uploadedCount = 0;
    private List<String> mPhotoList = new ArrayList<>();
    String uploadedPhotos = "";

    /**
     * Shows contentView in a full-width popup at the bottom of the window holding view. A
     * background drawable together with outside-touch enabled lets a tap outside the popup dismiss
     * it. The interceptor returns false, so touches reach the popup normally.
     */
    private void showPopupWindow(View view, View contentView) {
        popupWindow = new PopupWindow(contentView, android.app.ActionBar.LayoutParams.MATCH_PARENT, android.app.ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Dims the activity to alpha 0.7 while the popup is open. The dismiss listener sets alpha
        // back to 1, so every way of closing the popup restores full brightness.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

}
