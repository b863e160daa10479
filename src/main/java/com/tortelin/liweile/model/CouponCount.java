/*
 * Wraps a coupon-count reply: the header fields timeline, returnNo, returnInfo and secure, plus a
 * ContentBean holding a single int count.
 */
package com.tortelin.liweile.model;

/**
 * Desc:优惠券数量
 */
public class CouponCount {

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
     * Non-static inner class, so it can only be created with an enclosing instance, as in
     * couponCount.new ContentBean(); count is package-private and starts at 0.
     */
    public  class ContentBean {
        int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
