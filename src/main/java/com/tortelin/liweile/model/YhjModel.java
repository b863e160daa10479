/*
 * Holds the result of a scanned or entered code: money as an int amount, rtype and res as strings,
 * a has_discount flag as text, and a product list with an id and a detail URL for each item. All
 * values are read only, so a caller branches on them without changing the model.
 */
package com.tortelin.liweile.model;

import java.util.List;

/**
 * Desc: 扫码 / 兑换码的结果
 */
public class YhjModel extends HeaderModel {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        /**
         * A number: compared with 0 and shown with +"".
         */
        private int money;
        private String rtype;
        private String res;
        /**
         * A string flag, unlike money, so it is checked by its text value.
         */
        private String has_discount;
        private List<ProductBean> product;

        /**
         * Returns 0 when the reply has no money value, so a missing amount falls on the same side
         * of the 0 test as an amount of 0.
         */
        public int getMoney() {
            return money;
        }

        public String getRtype() {
            return rtype;
        }

        public String getRes() {
            return res;
        }

        public String getHas_discount() {
            return has_discount;
        }

        public List<ProductBean> getProduct() {
            return product;
        }

        public static class ProductBean {
            private String id;
            private String url_info;

            public String getId() {
                return id;
            }

            public String getUrl_info() {
                return url_info;
            }
        }
    }
}
