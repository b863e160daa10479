/*
 * Holds an order-list reply: the header fields timeline, returnNo, returnInfo and secure, and a
 * ContentBean carrying two separate lists, orderTypes and order_list. Each OrderListBean describes
 * one order with its status, payment, transport, return and amount fields plus a list of
 * ProductsEntity, and each product may carry one PhotoEntity with an id and url. Data reaches a
 * caller as getContent().getOrder_list().get(i).getProducts().get(j).getPhoto().getUrl(); every
 * link in that chain is null until its setter runs, so callers check each one. The classes only
 * store values and never compute or cross-check them.
 */
package com.tortelin.liweile.model;

import java.util.List;

/**
 * Desc: 个人信息的订单返回对象
 */
public class POrderListModel {

    /**
     * Header fields as in the other reply models; the ints read 0 if never set, the Strings and
     * content read null.
     */
    private int timeline;
    private String returnNo;
    private String returnInfo;
    private int secure;
    private ContentBean content;

    public void setTimeline(int timeline) {
        this.timeline = timeline;
    }

    public void setReturnNo(String returnNo) {
        this.returnNo = returnNo;
    }

    public void setReturnInfo(String returnInfo) {
        this.returnInfo = returnInfo;
    }

    public void setSecure(int secure) {
        this.secure = secure;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public int getTimeline() {
        return timeline;
    }

    public String getReturnNo() {
        return returnNo;
    }

    public String getReturnInfo() {
        return returnInfo;
    }

    public int getSecure() {
        return secure;
    }

    public ContentBean getContent() {
        return content;
    }

    /**
     * Static nested, so it can be created without a POrderListModel; its two lists are
     * independent, and the code keeps no link between an order and an order type.
     */
    public static class ContentBean {
        /**
         * Entries pairing an id with a title; null until setOrderTypes is called.
         */
        private List<OrderTypesEntity> orderTypes;
        /**
         * One entry per order; null until setOrder_list is called.
         */
        private List<OrderListBean> order_list;

        public void setOrderTypes(List<OrderTypesEntity> orderTypes) {
            this.orderTypes = orderTypes;
        }

        public void setOrder_list(List<OrderListBean> order_list) {
            this.order_list = order_list;
        }

        public List<OrderTypesEntity> getOrderTypes() {
            return orderTypes;
        }

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        /**
         * All fields but status_cod are Strings, so statuses are compared as text and amounts and
         * times must be parsed by the caller.
         */
        public static class OrderListBean {
            private String id;
            private String status;
            private String orderid;
            /**
             * status, status_pay, status_transport and status_return are separate text values; the
             * class keeps no rule about which combinations may occur.
             */
            private String status_pay;

            /**
             * The return_ fields are stored independently of status_return; the class does not
             * require them to be set together.
             */
            private String return_type;
            private String return_com;
            private String return_id;
            private String return_money;
            /**
             * time_pay and time_transport are raw Strings; no time format is imposed or checked.
             */
            private String time_pay;
            private String status_transport;
            private String transport_id;
            private String time_transport;
            private String status_return;
            private String note;
            /**
             * d_uname, d_phone and d_address are stored exactly as set, with no formatting or
             * checks.
             */
            private String d_uname;
            private String d_phone;
            private String d_address;
            /**
             * price, discount and money are three independent Strings and nothing here relates
             * them; any arithmetic on them needs parsing first, for example new
             * BigDecimal("100.00").subtract(new BigDecimal("10.00")) gives 90.00.
             */
            private String price;
            private String discount;
            private String money;
            private String timeline;
            /**
             * The only int field in this class, so it reads 0 when never set whereas the String
             * fields read null; a 0 therefore cannot be told apart from an absent value.
             */
            private int status_cod;
            /**
             * Products of this order; null until setProducts is called.
             */
            private List<ProductsEntity> products;

            public int getStatus_cod() {
                return status_cod;
            }

            public void setStatus_cod(int status_cod) {
                this.status_cod = status_cod;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setOrderid(String orderid) {
                this.orderid = orderid;
            }

            public void setStatus_pay(String status_pay) {
                this.status_pay = status_pay;
            }

            public void setReturn_type(String return_type) {
                this.return_type = return_type;
            }

            public void setReturn_com(String return_com) {
                this.return_com = return_com;
            }

            public void setReturn_id(String return_id) {
                this.return_id = return_id;
            }

            public void setReturn_money(String return_money) {
                this.return_money = return_money;
            }

            public void setTime_pay(String time_pay) {
                this.time_pay = time_pay;
            }

            public void setStatus_transport(String status_transport) {
                this.status_transport = status_transport;
            }

            public void setTransport_id(String transport_id) {
                this.transport_id = transport_id;
            }

            public void setTime_transport(String time_transport) {
                this.time_transport = time_transport;
            }

            public void setStatus_return(String status_return) {
                this.status_return = status_return;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public void setD_uname(String d_uname) {
                this.d_uname = d_uname;
            }

            public void setD_phone(String d_phone) {
                this.d_phone = d_phone;
            }

            public void setD_address(String d_address) {
                this.d_address = d_address;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setTimeline(String timeline) {
                this.timeline = timeline;
            }

            /**
             * Stores the given list reference as is, not a copy, so later changes to that list
             * show through getProducts.
             */
            public void setProducts(List<ProductsEntity> products) {
                this.products = products;
            }

            public String getId() {
                return id;
            }

            public String getStatus() {
                return status;
            }

            public String getOrderid() {
                return orderid;
            }

            public String getStatus_pay() {
                return status_pay;
            }

            public String getReturn_type() {
                return return_type;
            }

            public String getReturn_com() {
                return return_com;
            }

            public String getReturn_id() {
                return return_id;
            }

            public String getReturn_money() {
                return return_money;
            }

            public String getTime_pay() {
                return time_pay;
            }

            public String getStatus_transport() {
                return status_transport;
            }

            public String getTransport_id() {
                return transport_id;
            }

            public String getTime_transport() {
                return time_transport;
            }

            public String getStatus_return() {
                return status_return;
            }

            public String getNote() {
                return note;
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

            public String getMoney() {
                return money;
            }

            public String getTimeline() {
                return timeline;
            }

            public List<ProductsEntity> getProducts() {
                return products;
            }

            /**
             * One product of an order; price and num are Strings, so any arithmetic needs parsing
             * first, for example new BigDecimal("9.90").multiply(new BigDecimal("2")) gives 19.80.
             */
            public static class ProductsEntity {
                private String id;
                /**
                 * pid is kept beside id; this class never relates the two.
                 */
                private String pid;
                /**
                 * title, title_seo and title_sub are stored separately; none is derived from
                 * another.
                 */
                private String title;
                private String title_seo;
                private String title_sub;
                /**
                 * A nested object rather than a URL string; null until setPhoto is called, so
                 * getPhoto().getUrl() needs a null check first.
                 */
                private PhotoEntity photo;
                private String price;
                private String num;

                public void setId(String id) {
                    this.id = id;
                }

                public void setPid(String pid) {
                    this.pid = pid;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setTitle_seo(String title_seo) {
                    this.title_seo = title_seo;
                }

                public void setTitle_sub(String title_sub) {
                    this.title_sub = title_sub;
                }

                public void setPhoto(PhotoEntity photo) {
                    this.photo = photo;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public String getId() {
                    return id;
                }

                public String getPid() {
                    return pid;
                }

                public String getTitle() {
                    return title;
                }

                public String getTitle_seo() {
                    return title_seo;
                }

                public String getTitle_sub() {
                    return title_sub;
                }

                public PhotoEntity getPhoto() {
                    return photo;
                }

                public String getPrice() {
                    return price;
                }

                public String getNum() {
                    return num;
                }

                /**
                 * Holds an image id and its url as plain Strings; the url is not parsed or checked
                 * here.
                 */
                public static class PhotoEntity {
                    private String id;
                    private String url;

                    public void setId(String id) {
                        this.id = id;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public String getId() {
                        return id;
                    }

                    public String getUrl() {
                        return url;
                    }
                }
            }
        }

        /**
         * Pairs an id with a title; listed apart from the orders, and nothing here maps an order's
         * status to one of these entries.
         */
        public static class OrderTypesEntity {
            private String id;
            private String title;

            public void setId(String id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
