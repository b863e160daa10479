package com.tortelin.liweile.model;

import java.util.List;

/**
 * Desc: 我的帖子 / 我的回复
 */
public class MyFmPostModel extends HeaderModel {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /** A post row of the forum lists, with the id of the post a reply belongs to. */
        public static class DataBean extends ForumListModel.ContentBean.DatasBean {
            private String discuss_id;

            public String getDiscuss_id() {
                return discuss_id;
            }
        }
    }
}
