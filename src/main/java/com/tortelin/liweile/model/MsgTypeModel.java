/*
 * Holds the message categories: content.types has one TypesBean per category with the text of its
 * latest message, that message's time and an unread count. Rows are read only, and a caller
 * matches a row to its category by its int id.
 */
package com.tortelin.liweile.model;

import java.util.List;

/**
 * Desc: 消息分类 (1 order, 2 notice, 3 logistics), each with its latest message.
 */
public class MsgTypeModel extends HeaderModel {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        private List<TypesBean> types;

        public List<TypesBean> getTypes() {
            return types;
        }

        public static class TypesBean {
            /**
             * An int, unlike the string ids of other rows, so compare it with a number; for
             * example, id 2 is the notice category.
             */
            private int id;
            private String content;
            private String timeline;
            /**
             * "0" when nothing is unread.
             */
            private String unread;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getTimeline() {
                return timeline;
            }

            /**
             * The count is text, so compare it with "0" as a string rather than with the number 0.
             */
            public String getUnread() {
                return unread;
            }
        }
    }
}
