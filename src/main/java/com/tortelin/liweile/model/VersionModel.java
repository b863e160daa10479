package com.tortelin.liweile.model;

/**
 * Desc: 版本检查. level "0" means up to date.
 */
public class VersionModel {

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
        private VersionBean version;

        public VersionBean getVersion() {
            return version;
        }

        public static class VersionBean {
            private String level;
            private String url;

            public String getLevel() {
                return level;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
