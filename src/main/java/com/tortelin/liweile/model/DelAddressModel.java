/*
 * Wraps the reply to an address change: header fields timeline, returnNo, returnInfo and secure,
 * and a ContentBean carrying one String res. The class only stores values and interprets none of
 * them.
 */
package com.tortelin.liweile.model;

/**
 * Desc: 设置地址后的返回对象
 */
public class DelAddressModel {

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
     * Static nested class, so it can be built on its own; res stays null until setRes is called,
     * and content itself is null until setContent runs.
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
