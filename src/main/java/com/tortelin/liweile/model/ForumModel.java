/*
 * Holds the forum's boards: content.res has one ResBean per board with an id, a title and a
 * PhotoBean for its picture. Unlike most row types in these models, every ResBean and PhotoBean
 * field has a setter, so rows can be built or edited in code as well as read from a reply.
 */
package com.tortelin.liweile.model;

import java.util.List;

/**
 * Desc: 论坛版块
 */
public class ForumModel extends HeaderModel {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        private List<ResBean> res;

        /**
         * Hands out the list itself, so edits made through it change this model.
         */
        public List<ResBean> getRes() {
            return res;
        }

        public static class ResBean {
            private String id;
            private String title;
            /**
             * A nested object with its own id and url rather than a bare URL; check it for null
             * before calling getUrl().
             */
            private PhotoBean photo;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public PhotoBean getPhoto() {
                return photo;
            }

            public void setPhoto(PhotoBean photo) {
                this.photo = photo;
            }

            public static class PhotoBean {
                private String id;
                private String url;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
