/*
 * Joins the payInfo fields of an orderpayGo answer with fixed Alipay settings into key="value"
 * pairs separated by &. The fixed part sets the service, payment_type 1, the utf-8 charset and an
 * it_b_pay of 30m.
 */
package com.tortelin.liweile.pay;

import com.tortelin.liweile.model.OrderPayGoModel;

/**
 * Builds Alipay's order string (key="value"&...) from the payInfo of an orderpayGo answer.
 */
public class AliPayUtil {

    public static String getOrderInfo(OrderPayGoModel model) {
        OrderPayGoModel.ContentBean.PayInfoBean payInfo = model.getContent().getPayInfo();
        // Field values are concatenated unchanged, so a null getter result appears as the text
        // null.
        return "out_trade_no=\"" + payInfo.getOut_trade_no() + "\""
                + "&subject=\"" + payInfo.getSubject() + "\""
                + "&body=\"" + payInfo.getBody() + "\""
                + "&total_fee=\"" + payInfo.getMoney() + "\""
                + "&notify_url=\"" + payInfo.getNotify_url() + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\""
                + "&it_b_pay=\"30m\"";
    }
}
