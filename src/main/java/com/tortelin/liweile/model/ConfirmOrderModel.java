/*
 * Holds the order-confirmation response. content carries the delivery address, the product with
 * its photos, text amounts (money, num, userpoint, point_trans_rate), addr_id and the coupon list.
 * The nested beans follow the response's nesting and expose getters only.
 */
package com.tortelin.liweile.model;

import java.util.List;

/**
 * Desc: 确认订单. Amounts are text and parsed by the callers.
 */
public class ConfirmOrderModel extends HeaderModel {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        /**
         * Null when the user has no address yet.
         */
        private AddrInfoBean addrInfo;
        /**
         * The product as confirmed: id, the three title variants, price as text and a photo list.
         */
        private ProductBean product;
        private String money;
        private String num;
        /**
         * Kept apart from addrInfo, so the address id can be read without the display block.
         */
        private String addr_id;
        private String userpoint;
        /**
         * Text like the other amounts here, so a caller that does arithmetic with it must parse it
         * first.
         */
        private String point_trans_rate;
        /**
         * Each coupon gives only an id and a money amount as text.
         */
        private List<CouponsBean> coupons;

        public AddrInfoBean getAddrInfo() {
            return addrInfo;
        }

        public ProductBean getProduct() {
            return product;
        }

        public String getMoney() {
            return money;
        }

        public String getNum() {
            return num;
        }

        public String getAddr_id() {
            return addr_id;
        }

        public String getUserpoint() {
            return userpoint;
        }

        public String getPoint_trans_rate() {
            return point_trans_rate;
        }

        public List<CouponsBean> getCoupons() {
            return coupons;
        }

        /**
         * Carries only name, phone and one address line, unlike AddressListModel entries, which
         * also hold region ids and a default flag.
         */
        public static class AddrInfoBean {
            private String uname;
            private String phone;
            private String address;

            public String getUname() {
                return uname;
            }

            public String getPhone() {
                return phone;
            }

            public String getAddress() {
                return address;
            }
        }

        public static class ProductBean {
            private String id;
            private String title;
            private String title_seo;
            private String title_sub;
            private String price;
            /**
             * Each photo holds just a URL string, in the order the response lists them.
             */
            private List<PhotoBean> photo;

            public String getId() {
                return id;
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

            public String getPrice() {
                return price;
            }

            public List<PhotoBean> getPhoto() {
                return photo;
            }

            public static class PhotoBean {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }

        /**
         * The id identifies the coupon, and money is its amount as text, parsed by callers like
         * the other amounts.
         */
        public static class CouponsBean {
            private String id;
            private String money;

            public String getId() {
                return id;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
