/*
 * Holds the route of a shipment: content.res_name is a name string kept beside the steps, and
 * content.res has one ResBean per tracking step with its time, place and remark.
 */
package com.tortelin.liweile.model;

import java.util.List;

/**
 * Desc: 物流路由
 */
public class SFModel extends HeaderModel {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        private String res_name;
        private List<ResBean> res;

        public String getRes_name() {
            return res_name;
        }

        public List<ResBean> getRes() {
            return res;
        }

        public static class ResBean {
            /**
             * All three fields are text as given; the steps keep the reply's order, and nothing
             * here sorts them by accept_time.
             */
            private String accept_time;
            private String accept_address;
            private String remark;

            public String getAccept_time() {
                return accept_time;
            }

            public String getAccept_address() {
                return accept_address;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
