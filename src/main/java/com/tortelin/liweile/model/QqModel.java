/*
 * Holds the online customer-service list: content.list has one ListBean per contact, with a title
 * and a QQ number.
 */
package com.tortelin.liweile.model;

import java.util.List;

/**
 * Desc: 在线客服列表
 */
public class QqModel extends HeaderModel {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title;
            private String qq;

            public String getTitle() {
                return title;
            }

            /**
             * The number is kept as a string, exactly as sent and with no int range limit.
             */
            public String getQq() {
                return qq;
            }
        }
    }
}
