package com.tortelin.liweile.model;

/**
 * Desc: 修改头像的返回对象
 */
public class PhotoModel {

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
        private PhotoInfoBean photo_info;

        public PhotoInfoBean getPhoto_info() {
            return photo_info;
        }

        public static class PhotoInfoBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
