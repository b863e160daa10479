package com.tortelin.liweile.model;

/**
 * Desc: 发表评论的返回对象
 */
public class ForumCommModel extends HeaderModel {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        private ReplyInfoBean reply_info;

        public ReplyInfoBean getReply_info() {
            return reply_info;
        }

        /**
         * The updated comment row. ForumDetailAct turns it into a ListBean with a Gson round trip,
         * so it has exactly ListBean's fields.
         */
        public static class ReplyInfoBean extends ForumDetailCommModel.ContentBean.ListBean {
        }
    }
}
