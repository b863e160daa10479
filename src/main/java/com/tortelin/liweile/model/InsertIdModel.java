package com.tortelin.liweile.model;

import java.util.List;

/**
 * Desc: 本地的选中/展开标记, one entry per row ("0" or "1"). Never parsed from the network.
 */
public class InsertIdModel {

    private List<ContentEntity> content;

    public List<ContentEntity> getContent() {
        return content;
    }

    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    public static class ContentEntity {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
