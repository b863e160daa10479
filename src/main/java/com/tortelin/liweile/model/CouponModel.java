/*
 * Wraps a coupon-list reply: the header fields timeline, returnNo, returnInfo and secure, and a
 * ContentBean whose coupons list holds one CouponsBean per coupon. Nothing here validates or
 * converts values; it is a plain holder read through getters.
 */
package com.tortelin.liweile.model;

import java.util.List;

/**
 * Desc:优惠券
 */
public class CouponModel {

    /**
     * The two int header fields read 0 when never set; the String fields and content read null.
     */
    private int timeline;
    private String returnNo;
    private String returnInfo;
    private int secure;
    /**
     * Null until setContent is called, so getContent().getCoupons() on an unfilled model throws
     * NullPointerException.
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

    public static class ContentBean {
        /**
         * Null until setCoupons is called, so callers must check it before looping.
         */
        private List<CouponsBean> coupons;

        public List<CouponsBean> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<CouponsBean> coupons) {
            this.coupons = coupons;
        }

        /**
         * Every field, including money and the used and expire markers, is kept as a String, so
         * callers parse or compare the text themselves; no numeric or date conversion happens
         * here.
         */
        public static class CouponsBean {
            private String id;
            private String is_used;
            private String money;
            private String timeline;
            private String time_expire;
            private String is_expire;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIs_used() {
                return is_used;
            }

            public void setIs_used(String is_used) {
                this.is_used = is_used;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getTimeline() {
                return timeline;
            }

            public void setTimeline(String timeline) {
                this.timeline = timeline;
            }

            public String getTime_expire() {
                return time_expire;
            }

            public void setTime_expire(String time_expire) {
                this.time_expire = time_expire;
            }

            public String getIs_expire() {
                return is_expire;
            }

            public void setIs_expire(String is_expire) {
                this.is_expire = is_expire;
            }
        }
    }
}
