/*
 * Holds the staff login response: content.userinfo is a subclass of the member UserinfoBean that
 * adds the staff number sn, so code written for member user info also accepts it.
 */
package com.tortelin.liweile.model;

/**
 * Desc: 员工登录返回的用户信息
 */
public class EmpUserModel extends HeaderModel {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        private UserinfoBean userinfo;

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        /** A staff member's user info: a member's, with the staff number. */
        public static class UserinfoBean extends UesrModel.ContentBean.UserinfoBean {
            /**
             * The staff number, the only field this subclass adds.
             */
            private String sn;

            public String getSn() {
                return sn;
            }
        }
    }
}
