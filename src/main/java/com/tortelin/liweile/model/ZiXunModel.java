package com.tortelin.liweile.model;

import java.util.List;

/**
 * Desc: 资讯 / 精品文章列表
 */
public class ZiXunModel {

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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String title;
            private String content;
            /**
             * 1 = article with a photo, 0 = news.
             */
            private int type;
            /**
             * A URL.
             */
            private String photo;
            private String timeline;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public int getType() {
                return type;
            }

            public String getPhoto() {
                return photo;
            }

            public String getTimeline() {
                return timeline;
            }
        }
    }
}
