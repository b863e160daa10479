package com.tortelin.liweile.model;

import java.util.List;

/**
 * Desc: 物流路由
 */
public class SFModel {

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
        private String res_name;
        private List<ResBean> res;

        public String getRes_name() {
            return res_name;
        }

        public List<ResBean> getRes() {
            return res;
        }

        public static class ResBean {
            private String accept_time;
            private String accept_address;
            private String remark;

            public String getAccept_time() {
                return accept_time;
            }

            public String getAccept_address() {
                return accept_address;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
