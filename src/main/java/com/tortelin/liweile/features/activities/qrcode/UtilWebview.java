/*
 * Shows the result of a scanned QR code. onCreate reads the scanned content and an exchange-code
 * flag from the launching Intent, then couponGo sends both to the server while a loading dialog is
 * up. Depending on the response, the handlers show a centred popup built from the qrcode_pop
 * layout, open ProductAct directly, or only show a toast. showPopupWindow stores the popup in the
 * popupWindow field, which the button handlers later dismiss before finishing the activity. While
 * a popup is open, the activity window is dimmed.
 */
package com.tortelin.liweile.features.activities.qrcode;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.comment.Loading;
import com.tortelin.liweile.features.activities.home.ProductAct;
import com.tortelin.liweile.features.activities.my.MyDiscountAct;
import com.tortelin.liweile.model.YhjModel;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.Ts;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class UtilWebview extends BaseActivity {

    @Bind(R.id.title_right_toolbar)
    TextView titleRightToolbar;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;


    /**
     * Holds the most recently shown popup, and the button handlers dismiss it through this field.
     * showPopupWindow must therefore assign it before any button can be pressed.
     */
    PopupWindow popupWindow;
    /**
     * Intent extra key under which the launching activity passes the scanned content, which
     * onCreate reads into url.
     */
    public static String URL = "codedContent";
    /**
     * The scanned content is passed unchanged to couponGo, and in the product branches it is also
     * passed to ProductAct as the qrcode extra.
     */
    String url="";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.util_webview);
        ButterKnife.bind(this);
        title.setText(R.string.scan_it);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // couponGo runs last in onCreate, after isExchageCode is read, because both the request
        // and the handling of its response depend on that flag.
        url = getIntent().getStringExtra(URL);
        isExchageCode = getIntent().getBooleanExtra("isExchageCode",false);
        couponGo(url);
    }
    /**
     * This flag is false when the launching Intent has no isExchageCode extra. When it is true,
     * onNext takes the exchange branch and returns before any rtype checks.
     */
    private boolean isExchageCode = false;

    /**
     * 检测优惠券二维码
     * @param urls 优惠券地址
     */
    public void couponGo(final String urls){
        // The loading dialog stays up until onCompleted or onError dismisses it. observeOn
        // delivers all three callbacks on the main thread, so they can create views and start
        // activities.
        Loading.show(mContext,R.string.please_wait_a_moment);
        mSubscription= Api.get().couponGo(mContext,Info.getTOKEN(UtilWebview.this),urls,"0","2",isExchageCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<YhjModel>() {
                    @Override
                    public void onCompleted() {
                        Loading.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Loading.dismiss();
                        // A failure reuses the same qrcode_pop layout as a success, but with the
                        // error icon and the exception message. Appending "" turns a null message
                        // into the text "null" instead of passing null to setText.
                        final View contentView = LayoutInflater.from(mContext).inflate(R.layout.qrcode_pop, null);
                        ImageView imageView = (ImageView) contentView.findViewById(R.id.iv);
                        TextView tv_content = (TextView) contentView.findViewById(R.id.tv_content);
                        TextView tv_submit = (TextView) contentView.findViewById(R.id.tv_submit);
                        tv_submit.setText(R.string.sure);
                        imageView.setBackgroundResource(R.drawable.ic_error);
                        LinearLayout lin_submit = (LinearLayout) contentView.findViewById(R.id.lin_submit);
                        showPopupWindow(title, contentView);
                        tv_content.setText(e.getMessage()+"");
                        lin_submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The button closes both the popup and this screen, so an error
                                // ends the scan flow.
                                popupWindow.dismiss();
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onNext(final YhjModel model) {
                        //兑换二维码扫码返回
                        final View contentView = LayoutInflater.from(mContext).inflate(R.layout.qrcode_pop, null);
                        ImageView iv = (ImageView) contentView.findViewById(R.id.iv);
                        TextView tv_content = (TextView) contentView.findViewById(R.id.tv_content);
                        TextView tv_submit = (TextView) contentView.findViewById(R.id.tv_submit);
                        LinearLayout lin_submit = (LinearLayout) contentView.findViewById(R.id.lin_submit);
                        iv.setBackgroundResource(R.drawable.ic_success);
                        // The success icon and returnInfo text set here are defaults, which the
                        // branch below may override. Either way this branch shows the popup and
                        // returns, so the rtype handling further down is not reached in exchange
                        // mode.
                        if(isExchageCode){
                            tv_content.setText(model.getReturnInfo());

                            // Only returnNo "0000" gets the discount text and a button leading to
                            // MyDiscountAct; any other value keeps returnInfo as the text under the
                            // error icon, also shows it as a toast, and its button closes the screen.
                            if("0000".equals(model.getReturnNo())){
                                tv_submit.setText(R.string.go_look_up_discount_code);
                                // The money value is turned into text by appending "" and is then
                                // formatted into the gong_xi_get_discount_code string.
                                tv_content.setText(String.format(getString(R.string.gong_xi_get_discount_code),model.getContent().getMoney()+""));
                                lin_submit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        startActivity(new Intent(mContext,MyDiscountAct.class));
                                        popupWindow.dismiss();
                                        finish();
                                    }
                                });
                            }else {
                                iv.setBackgroundResource(R.drawable.ic_error);
                                lin_submit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        popupWindow.dismiss();
                                        finish();
                                    }
                                });
                                Ts.showLong(mContext,model.getReturnInfo());
                            }
                            showPopupWindow(title, contentView);
                            return;
                        }

                        // Outside exchange mode, a null content or a null or empty rtype only
                        // shows a toast and returns. No popup appears and finish is not called, so
                        // the screen stays open.
                        if(model.getContent()==null||model.getContent().getRtype()==null||model.getContent().getRtype().equals("")){//未知数据

                            Ts.showShort(mContext,R.string.qr_code_exception);
                            return;

                        }

                        // res must equal "1" for the code to count as recognised. Any other value,
                        // including null, goes to the unrecognised-code popup with a cancel
                        // button.
                        if("1".equals(model.getContent().getRes())){

                            // rtype is parsed with Integer.parseInt, so it must be numeric at this
                            // point. A positive value opens ProductAct directly instead of showing
                            // a popup.
                            if(Integer.parseInt(model.getContent().getRtype())>0){//商品或折扣
                                // has_discount "0" sends dis "1" and picks discountType from
                                // rtype. For example, rtype "1" gives discountType 2, while rtype
                                // "2" (or any other positive value) gives 1.
                                if("0".equals(model.getContent().getHas_discount())){
                                    Intent it=new Intent(mContext,ProductAct.class);
                                    // Both product branches read only the first entry of the
                                    // product list for its url_info and id.
                                    it.putExtra("url",model.getContent().getProduct().get(0).getUrl_info());
                                    it.putExtra("pid", model.getContent().getProduct().get(0).getId());
                                    it.putExtra("qrcode", urls);
                                    it.putExtra("num", "1");
                                    it.putExtra("dis", "1");
                                    it.putExtra("isFromScan",true);
                                    if("1".equals(model.getContent().getRtype()))
                                        it.putExtra("discountType", 2);
                                    else it.putExtra("discountType", 1);
                                    startActivity(it);
                                    // finish after startActivity takes this screen off the back
                                    // stack, so leaving ProductAct does not return here.
                                    finish();
                                    return;
                                }else if("1".equals(model.getContent().getHas_discount())){
                                    Intent it=new Intent(mContext,ProductAct.class);
                                    it.putExtra("url",model.getContent().getProduct().get(0).getUrl_info());
                                    it.putExtra("pid", model.getContent().getProduct().get(0).getId());
                                    it.putExtra("qrcode", urls);
                                    it.putExtra("num", "1");
                                    it.putExtra("isFromScan",true);
                                    it.putExtra("discountType", 1);
                                    startActivity(it);
                                    finish();
                                    return;
                                }
                            }else if(model.getContent().getRtype().equals("0")){ //领取抵用卷
                                // Only a positive money amount shows the voucher popup. Zero or
                                // less returns with nothing shown and the screen still open.
                                if(model.getContent().getMoney()>0){
                                    tv_content.setText(String.format(getString(R.string.gong_xi_get_discount_code),model.getContent().getMoney()+""));
                                    tv_submit.setText(R.string.go_look_up_discount_code);
                                    lin_submit.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            startActivity(new Intent(mContext,MyDiscountAct.class));
                                            popupWindow.dismiss();
                                            finish();
                                        }
                                    });
                                }else return;//金额为零，返回
                            }else{//未知数据
                                // Example: rtype "-1" parses to a value that is not positive and
                                // is not the string "0", so it lands here. The user gets a toast
                                // and the screen closes without a popup.
                                Ts.showShort(mContext,R.string.qr_code_can_not_be_identify);
                                finish();
                                return;
                            }
                        }else{//无法识别
                            tv_content.setText(R.string.qr_code_can_not_be_identify);
                            tv_submit.setText(R.string.cancel);
                            lin_submit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    popupWindow.dismiss();
                                    finish();
                                }
                            });
                        }
                        // Only the voucher and unrecognised-code branches reach this point. The
                        // title view is just the anchor that gives the popup a window;
                        // Gravity.CENTER places it in the middle of the screen.
                        showPopupWindow(title, contentView);
                    }
                });
    }


    private void showPopupWindow(View view, View contentView) {
        // The popup is full width and as tall as its content. Each call creates a new PopupWindow
        // and overwrites the popupWindow field.
        popupWindow = new PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false means the interceptor consumes nothing, so every touch reaches
                // the popup's own views.
                return false;
            }
        });
        // PopupWindow uses its background to handle outside touches, so an empty BitmapDrawable is
        // set alongside setOutsideTouchable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击popupWindow外屏幕其它地方消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window alpha drops to 0.7 while the popup is shown. The dismiss listener below
        // restores 1.0, including when an outside touch rather than a button closes the popup.
        lp.alpha = 0.7f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            // 当PopupWindow消失时，恢复其为原来的颜色
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });

    }

    /**
     * Nothing needs wiring here, because onCreate and the response handlers set every listener.
     */
    @Override
    protected void initEvent() {

    }

}
