package com.tortelin.liweile.model;

/**
 * Desc: 发表评论的返回对象
 */
public class ForumCommModel {

    private int timeline;
    private String returnNo;
    private String returnInfo;
    private int secure;
    private ContentBean content;

    public int getTimeline() {
        return timeline;
    }

    public void setTimeline(int timeline) {
        this.timeline = timeline;
    }

    public String getReturnNo() {
        return returnNo;
    }

    public void setReturnNo(String returnNo) {
        this.returnNo = returnNo;
    }

    public String getReturnInfo() {
        return returnInfo;
    }

    public void setReturnInfo(String returnInfo) {
        this.returnInfo = returnInfo;
    }

    public int getSecure() {
        return secure;
    }

    public void setSecure(int secure) {
        this.secure = secure;
    }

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
