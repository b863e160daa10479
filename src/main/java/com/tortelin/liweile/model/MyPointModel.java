/*
 * Holds the user's points: content.point is the current total, and content.list has one ListBean
 * per points entry with a title, an amount and a time. The total and each amount are strings, so a
 * caller parses them before doing arithmetic.
 */
package com.tortelin.liweile.model;

import java.util.List;

/**
 * Desc: 我的积分
 */
public class MyPointModel extends HeaderModel {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        private String point;
        private List<ListBean> list;

        /**
         * The total as the reply gives it, not a sum of the list's point values; nothing here adds
         * those up.
         */
        public String getPoint() {
            return point;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title;
            private String point;
            private String timeline;

            public String getTitle() {
                return title;
            }

            public String getPoint() {
                return point;
            }

            public String getTimeline() {
                return timeline;
            }
        }
    }
}
