/*
 * Holds the home screen data. banners and disBanners are two lists of the same BannersBean (a
 * photo plus a link), notices hold text lines, product lists items with an id, a detail URL and an
 * index photo, and tel400 and appraisal are single strings. One PhotoBean type with only a url
 * serves both banners and products, so reading an image is the same call, getPhoto().getUrl() or
 * getPhoto_index().getUrl(). All fields below content are read only.
 */
package com.tortelin.liweile.model;

import java.util.List;

/**
 * Desc: 首页
 */
public class SyModel extends HeaderModel {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        private List<BannersBean> banners;
        /**
         * Same element type as banners, so code written for banners reads this list unchanged.
         */
        private List<BannersBean> disBanners;
        private List<NoticesBean> notices;
        private List<ProductBean> product;
        private String tel400;
        private String appraisal;

        public List<BannersBean> getBanners() {
            return banners;
        }

        public List<BannersBean> getDisBanners() {
            return disBanners;
        }

        public List<NoticesBean> getNotices() {
            return notices;
        }

        public List<ProductBean> getProduct() {
            return product;
        }

        public String getTel400() {
            return tel400;
        }

        public String getAppraisal() {
            return appraisal;
        }

        public static class BannersBean {
            private PhotoBean photo;
            private String link;

            public PhotoBean getPhoto() {
                return photo;
            }

            public String getLink() {
                return link;
            }
        }

        public static class NoticesBean {
            private String content;

            public String getContent() {
                return content;
            }
        }

        public static class ProductBean {
            private String id;
            private String url_info;
            /**
             * A PhotoBean like the banner photo, under a different key in the reply.
             */
            private PhotoBean photo_index;

            public String getId() {
                return id;
            }

            public String getUrl_info() {
                return url_info;
            }

            public PhotoBean getPhoto_index() {
                return photo_index;
            }
        }

        /**
         * Declared once under ContentBean and shared by BannersBean and ProductBean.
         */
        public static class PhotoBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
