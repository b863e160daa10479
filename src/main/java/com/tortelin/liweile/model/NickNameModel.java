/*
 * Holds a reply carrying one nickname: the header fields timeline, returnNo, returnInfo and
 * secure, plus a ContentBean with a single String nickname.
 */
package com.tortelin.liweile.model;

public class NickNameModel {

    private int timeline;
    private String returnNo;
    private String returnInfo;
    private int secure;
    /**
     * Stays null until setContent is called, so getContent().getNickname() on an unfilled model
     * throws NullPointerException.
     */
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
     * Static nested holder, so it can be built without a NickNameModel instance.
     */
    public static class ContentBean {
        private String nickname;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
