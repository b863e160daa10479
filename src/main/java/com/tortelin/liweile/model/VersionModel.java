/*
 * Holds the version check: content.version carries a level and a download url, both as strings, so
 * a caller compares level with "0" as text.
 */
package com.tortelin.liweile.model;

/**
 * Desc: 版本检查. level "0" means up to date.
 */
public class VersionModel extends HeaderModel {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        private VersionBean version;

        public VersionBean getVersion() {
            return version;
        }

        public static class VersionBean {
            private String level;
            private String url;

            public String getLevel() {
                return level;
            }

            /**
             * A plain string; nothing here checks that it is a valid address.
             */
            public String getUrl() {
                return url;
            }
        }
    }
}
