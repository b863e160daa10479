/*
 * Holds a staff member's sales summary and order list. content pairs a feat_ and a num_ total for
 * each of four periods (today, week, month, all), and order_list holds one OrderListBean per order
 * with its status flags, buyer phone, timeline, count, price and note. Everything is read through
 * getters.
 */
package com.tortelin.liweile.model;

import java.util.List;

/**
 * Desc: 员工销售订单列表. The totals are Strings because they go straight to setText.
 */
public class EmpOrderlListModel extends HeaderModel {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        /**
         * The feat_ and num_ fields form four pairs, one pair per period, read independently of
         * order_list.
         */
        private String feat_today;
        private String feat_all;
        private String feat_week;
        private String feat_month;
        private String num_today;
        private String num_all;
        private String num_week;
        private String num_month;
        /**
         * The orders shown in the list, in the order the response sends them.
         */
        private List<OrderListBean> order_list;

        public String getFeat_today() {
            return feat_today;
        }

        public String getFeat_all() {
            return feat_all;
        }

        public String getFeat_week() {
            return feat_week;
        }

        public String getFeat_month() {
            return feat_month;
        }

        public String getNum_today() {
            return num_today;
        }

        public String getNum_all() {
            return num_all;
        }

        public String getNum_week() {
            return num_week;
        }

        public String getNum_month() {
            return num_month;
        }

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public static class OrderListBean {
            private String orderid;
            /**
             * The status, pay, transport and return flags are text, so callers compare them as
             * strings.
             */
            private String status;
            private String status_pay;
            private String status_transport;
            private String status_return;
            /**
             * This is an int, unlike the other status fields, so it is compared numerically and
             * stays 0 if never assigned.
             */
            private int status_cod;
            private String account_phone;
            private String dptName;
            /**
             * Text, so a caller that formats it as a date must parse it first.
             */
            private String timeline;
            private String num;
            private String price;
            private String note;

            public String getOrderid() {
                return orderid;
            }

            public String getStatus() {
                return status;
            }

            public String getStatus_pay() {
                return status_pay;
            }

            public String getStatus_transport() {
                return status_transport;
            }

            public String getStatus_return() {
                return status_return;
            }

            public int getStatus_cod() {
                return status_cod;
            }

            public String getAccount_phone() {
                return account_phone;
            }

            public String getDptName() {
                return dptName;
            }

            public String getTimeline() {
                return timeline;
            }

            public String getNum() {
                return num;
            }

            public String getPrice() {
                return price;
            }

            public String getNote() {
                return note;
            }
        }
    }
}
