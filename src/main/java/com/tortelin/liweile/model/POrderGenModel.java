package com.tortelin.liweile.model;

import java.util.List;

/**
 * Desc: 生成订单. content is a list with one entry per created order.
 */
public class POrderGenModel extends HeaderModel {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean {
        private String orderid;

        public String getOrderid() {
            return orderid;
        }
    }
}
