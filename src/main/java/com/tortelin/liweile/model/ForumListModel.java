/*
 * Holds one page of forum posts: content.datas has one DatasBean per post with its text, author,
 * counts, like state and author photos. Below content, only click and click_type have setters, so
 * a like toggle changes these two in place on the row the list holds while every other field keeps
 * its parsed value. The rows of MyFmPostModel extend DatasBean, so they share these fields and
 * setters.
 */
package com.tortelin.liweile.model;

import java.util.List;

/**
 * Desc: 论坛帖子列表
 */
public class ForumListModel extends HeaderModel {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        /**
         * A list the reply did not fill stays null, so check it before iterating.
         */
        private List<DatasBean> datas;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public static class DatasBean {
            private String id;
            private String title;
            private String content;
            private String url_info;
            private String account_nickname;
            /**
             * Counts are text: reply goes to setText, click is parsed and rewritten on like/unlike.
             */
            private String reply;
            private String click;
            /**
             * "1" liked, "0" not.
             */
            private String click_type;
            private String timeline;
            /**
             * A list, unlike the single URL string in ForumDetailCommModel, so readers take an
             * entry from it before calling getUrl(); an empty list gives no photo.
             */
            private List<AccountPhotoBean> account_photo;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getUrl_info() {
                return url_info;
            }

            public String getAccount_nickname() {
                return account_nickname;
            }

            public String getReply() {
                return reply;
            }

            public String getClick() {
                return click;
            }

            public void setClick(String click) {
                this.click = click;
            }

            public String getClick_type() {
                return click_type;
            }

            /**
             * Set together with setClick so that the count and the "1"/"0" flag agree; for
             * example, liking a row with click "5" and click_type "0" should leave "6" and "1".
             */
            public void setClick_type(String click_type) {
                this.click_type = click_type;
            }

            public String getTimeline() {
                return timeline;
            }

            public List<AccountPhotoBean> getAccount_photo() {
                return account_photo;
            }

            public static class AccountPhotoBean {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
