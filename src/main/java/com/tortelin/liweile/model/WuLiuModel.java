/*
 * Holds the return-shipping options: content.return_money is the refundable amount, and
 * return_coms has one ReturnComsBean per carrier with a title and a code.
 */
package com.tortelin.liweile.model;

import java.util.List;

/**
 * Desc: 退货物流公司. The same reply as ReturnFromModel, read for return_money and return_coms.
 */
public class WuLiuModel extends HeaderModel {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        private String return_money;
        private List<ReturnComsBean> return_coms;

        public String getReturn_money() {
            return return_money;
        }

        public List<ReturnComsBean> getReturn_coms() {
            return return_coms;
        }

        public static class ReturnComsBean {
            private String title;
            private String code;

            public String getTitle() {
                return title;
            }

            /**
             * The code and title come as a pair for each carrier; this class does not look one up
             * from the other.
             */
            public String getCode() {
                return code;
            }
        }
    }
}
