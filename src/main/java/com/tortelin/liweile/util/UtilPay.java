package com.tortelin.liweile.util;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PayTask;
import com.tortelin.liweile.R;
import com.tortelin.liweile.model.OrderPayGoModel;
import com.tortelin.liweile.pay.AliPayUtil;
import com.tortelin.liweile.pay.SignUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Alipay payment and the pay-method popup, for screens that do not carry their own copy
 * (ConfirmOrderAct and UndoneAdapter do the same inline).
 */
public class UtilPay {
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Signs the order of model and pays it through PayTask on a new thread; the raw result goes
     * to handler as Message{what = 1 (SDK_PAY_FLAG), obj = result String}.
     */
    public static void pay(OrderPayGoModel model, final Activity act, final Handler handler) {
        String orderInfo = AliPayUtil.getOrderInfo(model);
        String sign = SignUtils.sign(orderInfo);
        try {
            // 仅需对sign 做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + SignUtils.getSignType();
        // 必须异步调用
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(act).pay(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Shows contentView (the pay_order_pop layout) in popupWindow at the bottom of the screen and
     * dims act until it is dismissed by an outside tap or its back arrow (iv_pop_order_back).
     */
    public static void showPopupWindow(View anchor, View contentView, final PopupWindow popupWindow, final Activity act) {
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        lp.alpha = 0.7f;
        act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        act.getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = act.getWindow().getAttributes();
                lp.alpha = 1.0f;
                act.getWindow().setAttributes(lp);
            }
        });
        contentView.findViewById(R.id.iv_pop_order_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }
}
