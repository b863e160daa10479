/*
 * Holds the server's answer to a pay request: content.payInfo carries the trade number, subject,
 * body, amount and notify URL. money is the only field with a setter, so a caller can change the
 * amount before the order string is built, while the other values stay as the server sent them.
 */
package com.tortelin.liweile.model;

/**
 * Desc: 支付订单的返回对象. payInfo holds what the Alipay order string is built from.
 */
public class OrderPayGoModel extends HeaderModel {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        private PayInfoBean payInfo;

        public PayInfoBean getPayInfo() {
            return payInfo;
        }

        public static class PayInfoBean {
            private String out_trade_no;
            private String subject;
            private String body;
            /**
             * The amount as text; it reaches the order string as sent unless setMoney has replaced
             * it.
             */
            private String money;
            private String notify_url;

            public String getOut_trade_no() {
                return out_trade_no;
            }

            public String getSubject() {
                return subject;
            }

            public String getBody() {
                return body;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getNotify_url() {
                return notify_url;
            }
        }
    }
}
