package com.tortelin.liweile.model;

import java.util.List;

/**
 * Desc: 消息分类 (1 order, 2 notice, 3 logistics), each with its latest message.
 */
public class MsgTypeModel {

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
        private List<TypesBean> types;

        public List<TypesBean> getTypes() {
            return types;
        }

        public static class TypesBean {
            private int id;
            private String content;
            private String timeline;
            /**
             * "0" when nothing is unread.
             */
            private String unread;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getTimeline() {
                return timeline;
            }

            public String getUnread() {
                return unread;
            }
        }
    }
}
