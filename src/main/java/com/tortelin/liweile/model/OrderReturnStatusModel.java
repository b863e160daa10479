/*
 * Holds the reply describing one order's return: the header fields timeline, returnNo, returnInfo
 * and secure, and a ContentBean wrapping a single OrderReturnBean. Values pass through getters and
 * setters untouched, so reaching the data takes getContent().getOrder_return(), and each of those
 * steps returns null until its setter has run. All status, money and time values are Strings;
 * nothing here parses, validates or relates them to each other.
 */
package com.tortelin.liweile.model;

/**
 * Desc: 订单退货状态返回对象
 */
public class OrderReturnStatusModel {

    /**
     * timeline and secure are ints that read 0 when unset, unlike the String time fields inside
     * OrderReturnBean, which read null.
     */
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
        /**
         * One return record rather than a list; null until setOrder_return is called.
         */
        private OrderReturnBean order_return;

        public OrderReturnBean getOrder_return() {
            return order_return;
        }

        public void setOrder_return(OrderReturnBean order_return) {
            this.order_return = order_return;
        }

        /**
         * Thirteen String fields describing the order and its return; none are checked or
         * converted, so callers compare status codes and parse amounts and times themselves.
         */
        public static class OrderReturnBean {
            /**
             * id and orderid are separate fields; nothing in this class ties one to the other.
             */
            private String id;
            private String status;
            private String status_pay;
            private String status_transport;
            private String orderid;
            /**
             * status, status_pay, status_transport and status_return are independent Strings; no
             * rule about their combinations is enforced here.
             */
            private String status_return;
            private String return_id;
            private String return_type;
            /**
             * Kept as text; converting it, for example with new BigDecimal("12.50"), is up to the
             * caller, and null or malformed text makes that conversion throw.
             */
            private String return_money;
            private String return_comment;
            /**
             * return_apply_time and return_timeline are raw Strings with no format imposed here.
             */
            private String return_apply_time;
            private String return_timeline;
            private String return_account;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStatus_pay() {
                return status_pay;
            }

            public void setStatus_pay(String status_pay) {
                this.status_pay = status_pay;
            }

            public String getStatus_transport() {
                return status_transport;
            }

            public void setStatus_transport(String status_transport) {
                this.status_transport = status_transport;
            }

            public String getOrderid() {
                return orderid;
            }

            public void setOrderid(String orderid) {
                this.orderid = orderid;
            }

            public String getStatus_return() {
                return status_return;
            }

            public void setStatus_return(String status_return) {
                this.status_return = status_return;
            }

            public String getReturn_id() {
                return return_id;
            }

            public void setReturn_id(String return_id) {
                this.return_id = return_id;
            }

            public String getReturn_type() {
                return return_type;
            }

            public void setReturn_type(String return_type) {
                this.return_type = return_type;
            }

            public String getReturn_money() {
                return return_money;
            }

            public void setReturn_money(String return_money) {
                this.return_money = return_money;
            }

            public String getReturn_comment() {
                return return_comment;
            }

            public void setReturn_comment(String return_comment) {
                this.return_comment = return_comment;
            }

            public String getReturn_apply_time() {
                return return_apply_time;
            }

            public void setReturn_apply_time(String return_apply_time) {
                this.return_apply_time = return_apply_time;
            }

            public String getReturn_timeline() {
                return return_timeline;
            }

            public void setReturn_timeline(String return_timeline) {
                this.return_timeline = return_timeline;
            }

            public String getReturn_account() {
                return return_account;
            }

            public void setReturn_account(String return_account) {
                this.return_account = return_account;
            }
        }
    }
}
