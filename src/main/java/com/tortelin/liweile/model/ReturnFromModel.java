/*
 * Holds the options for a refund request: the refundable amount, a list of return types with id
 * and title, and two lists of preset comment titles, one for returns and one for rejections. Both
 * comment lists use CommentBean, which holds only a title, so a caller offers those titles as
 * choices and reads no id from them.
 */
package com.tortelin.liweile.model;

import java.util.List;

/**
 * Desc: 退款申请的选项. WuLiuModel parses the same reply.
 */
public class ReturnFromModel extends HeaderModel {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        private String return_money;
        private List<ReturnTypesBean> return_types;
        private List<CommentBean> return_comment;
        private List<CommentBean> reject_comment;

        /**
         * WuLiuModel reads the same field from the same reply, so the two models give the same
         * amount for one reply.
         */
        public String getReturn_money() {
            return return_money;
        }

        public List<ReturnTypesBean> getReturn_types() {
            return return_types;
        }

        public List<CommentBean> getReturn_comment() {
            return return_comment;
        }

        public List<CommentBean> getReject_comment() {
            return reject_comment;
        }

        /**
         * Unlike CommentBean, a return type carries an id beside its title.
         */
        public static class ReturnTypesBean {
            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class CommentBean {
            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
