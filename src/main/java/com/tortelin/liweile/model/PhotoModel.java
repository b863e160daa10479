/*
 * Holds the server's answer to an avatar change: the new photo's address is at
 * content.photo_info.url. It is reached through three getters, and each level is a plain field
 * that stays null until filled.
 */
package com.tortelin.liweile.model;

/**
 * Desc: 修改头像的返回对象
 */
public class PhotoModel extends HeaderModel {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        private PhotoInfoBean photo_info;

        public PhotoInfoBean getPhoto_info() {
            return photo_info;
        }

        public static class PhotoInfoBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
