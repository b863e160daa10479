/*
 * Wraps an unread-message reply with the header fields timeline, returnNo, returnInfo and secure,
 * and a ContentBean holding one String res.
 */
package com.tortelin.liweile.model;

/**
 * Desc: 未读消息数量
 */
public class MsgCountModel {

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

    /**
     * res is stored as a String, so any numeric use needs parsing by the caller; Integer.parseInt
     * on null or non-numeric text throws NumberFormatException, while Integer.parseInt("3") gives
     * 3.
     */
    public static class ContentBean {
        private String res;

        public String getRes() {
            return res;
        }

        public void setRes(String res) {
            this.res = res;
        }
    }
}
