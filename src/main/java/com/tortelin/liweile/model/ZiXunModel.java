/*
 * Holds a list of news items and featured articles: content.list has one ListBean per item, and
 * type tells an article with a photo (1) from plain news (0). A caller can pick the row layout
 * from getType() and read the other values through the remaining getters.
 */
package com.tortelin.liweile.model;

import java.util.List;

/**
 * Desc: 资讯 / 精品文章列表
 */
public class ZiXunModel extends HeaderModel {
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
            private String id;
            private String title;
            private String content;
            /**
             * 1 = article with a photo, 0 = news.
             */
            private int type;
            /**
             * A URL.
             */
            private String photo;
            private String timeline;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            /**
             * An int, so a row the reply gave no type reads 0, which counts as news.
             */
            public int getType() {
                return type;
            }

            /**
             * A plain URL string, unlike the nested photo objects of the other models, so no
             * getUrl() step is needed.
             */
            public String getPhoto() {
                return photo;
            }

            public String getTimeline() {
                return timeline;
            }
        }
    }
}
