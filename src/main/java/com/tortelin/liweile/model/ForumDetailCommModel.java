/*
 * Holds the comments of one forum post: the reply header from HeaderModel, then content, whose
 * list has one ListBean per top-level comment, and each comment carries its own follow-up replies
 * in more. Callers walk getContent().getList() and then each row's getMore(). Both lists are plain
 * fields, so either stays null until something assigns it. Only a comment's id can be changed
 * after parsing; every other value is read through getters.
 */
package com.tortelin.liweile.model;

import java.util.List;

/**
 * Desc: 帖子评论列表
 */
public class ForumDetailCommModel extends HeaderModel {
    /**
     * Null until parsing or setContent fills it, so check it before calling getList() on it.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        private List<ListBean> list;

        /**
         * Returns the field itself, not a copy, so changes made through the returned list change
         * this model.
         */
        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String reply_id;
            private String account_id;
            private String account_nickname;
            /**
             * A URL here, unlike the photo lists of ForumListModel and MyFmPostModel.
             */
            private String account_photo;
            private String timeline;
            private String content;
            /**
             * Follow-up replies under this comment; may be null.
             */
            private List<MoreBean> more;

            public String getId() {
                return id;
            }

            /**
             * The only setter on a comment row, so id is the one comment value callers can rewrite
             * after parsing.
             */
            public void setId(String id) {
                this.id = id;
            }

            public String getReply_id() {
                return reply_id;
            }

            public String getAccount_id() {
                return account_id;
            }

            public String getAccount_nickname() {
                return account_nickname;
            }

            public String getAccount_photo() {
                return account_photo;
            }

            public String getTimeline() {
                return timeline;
            }

            public String getContent() {
                return content;
            }

            public List<MoreBean> getMore() {
                return more;
            }

            /**
             * A follow-up reply is a reduced row with id, nickname, content and timeline but no
             * account id or photo, so this data can't show an avatar for it.
             */
            public static class MoreBean {
                private String id;
                private String account_nickname;
                private String content;
                private String timeline;

                public String getId() {
                    return id;
                }

                public String getAccount_nickname() {
                    return account_nickname;
                }

                public String getContent() {
                    return content;
                }

                public String getTimeline() {
                    return timeline;
                }
            }
        }
    }
}
