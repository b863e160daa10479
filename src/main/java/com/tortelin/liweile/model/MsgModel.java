/*
 * Holds the messages of one message type: content.list has one ListBean per message with id,
 * title, content and timeline, all as strings. Everything below content is read only; only the
 * content object itself can be replaced, through setContent.
 */
package com.tortelin.liweile.model;

import java.util.List;

/**
 * Desc: 某类消息的列表
 */
public class MsgModel extends HeaderModel {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String title;
            private String content;
            /**
             * Kept as text, unlike the int timeline in HeaderModel, so format or compare it as a
             * string.
             */
            private String timeline;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getTimeline() {
                return timeline;
            }
        }
    }
}
