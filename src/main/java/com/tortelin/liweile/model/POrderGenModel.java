package com.tortelin.liweile.model;

import java.util.List;

/**
 * Desc: 生成订单. content is a list with one entry per created order.
 */
public class POrderGenModel {

    private int timeline;
    private String returnNo;
    private String returnInfo;
    private int secure;
    private List<ContentBean> content;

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

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean {
        private String orderid;

        public String getOrderid() {
            return orderid;
        }
    }
}
