/*
 * Holds order details: content.order_info has one OrderInfoBean per order with delivery contact,
 * prices, times, status codes and products, and each product has a PhotoBean for its picture.
 * Every field below content is read only, so a screen reads status_cod, time_pay, status_return
 * and status_transport to decide what to show. Because order_info is a list, a caller that shows a
 * single order takes one entry from it.
 */
package com.tortelin.liweile.model;

import java.util.List;

/**
 * Desc: 订单详情. order_info has the same fields as POrderListModel's order rows.
 */
public class POrderInfoModel extends HeaderModel {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        private List<OrderInfoBean> order_info;

        public List<OrderInfoBean> getOrder_info() {
            return order_info;
        }

        public static class OrderInfoBean {
            private String orderid;
            /**
             * Above 0 means cash on delivery.
             */
            private int status_cod;
            private String d_uname;
            private String d_phone;
            private String d_address;
            /**
             * price and discount are separate strings, and nothing here subtracts one from the
             * other; for example, price "100.00" and discount "10.00" give 90.00 only once the
             * caller parses both.
             */
            private String price;
            private String discount;
            private String timeline;
            /**
             * "" while unpaid.
             */
            private String time_pay;
            /**
             * transport_id, status_return and status_transport are text codes kept as given; this
             * class does not map them to states.
             */
            private String transport_id;
            private String status_return;
            private String status_transport;
            private List<ProductsBean> products;

            public String getOrderid() {
                return orderid;
            }

            /**
             * Read as an int, so a value the reply did not fill defaults to 0 and counts as not
             * cash on delivery.
             */
            public int getStatus_cod() {
                return status_cod;
            }

            public String getD_uname() {
                return d_uname;
            }

            public String getD_phone() {
                return d_phone;
            }

            public String getD_address() {
                return d_address;
            }

            public String getPrice() {
                return price;
            }

            public String getDiscount() {
                return discount;
            }

            public String getTimeline() {
                return timeline;
            }

            /**
             * An unpaid order gives "" rather than null, so test with isEmpty() as well as for
             * null.
             */
            public String getTime_pay() {
                return time_pay;
            }

            public String getTransport_id() {
                return transport_id;
            }

            public String getStatus_return() {
                return status_return;
            }

            public String getStatus_transport() {
                return status_transport;
            }

            public List<ProductsBean> getProducts() {
                return products;
            }

            /**
             * A product line of the order: price and num are both strings that the caller parses
             * before any arithmetic, and photo is a nested object that holds only a url.
             */
            public static class ProductsBean {
                private String title;
                private String title_seo;
                private String title_sub;
                private String price;
                private String num;
                private PhotoBean photo;

                public String getTitle() {
                    return title;
                }

                public String getTitle_seo() {
                    return title_seo;
                }

                public String getTitle_sub() {
                    return title_sub;
                }

                public String getPrice() {
                    return price;
                }

                public String getNum() {
                    return num;
                }

                public PhotoBean getPhoto() {
                    return photo;
                }

                public static class PhotoBean {
                    private String url;

                    public String getUrl() {
                        return url;
                    }
                }
            }
        }
    }
}
