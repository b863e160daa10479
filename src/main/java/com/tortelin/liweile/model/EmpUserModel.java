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

        public static class UserinfoBean {
            private String id;
            private String phone;
            private String point;
            /**
             * Null when the staff member has no photo.
             */
            private PhotoBean photo;
            private String sn;
            private String rcode;
            private String nickname;
            private String gender;
            private String age;
            private String realname;
            private String profession;
            private String province;
            private String city;
            private String token;
            private String has_msg;
            private String rcode_url;
            /**
             * Stored in SP without +"", read back with a String cast.
             */
            private String rtype;

            public String getId() {
                return id;
            }

            public String getPhone() {
                return phone;
            }

            public String getPoint() {
                return point;
            }

            public PhotoBean getPhoto() {
                return photo;
            }

            public String getSn() {
                return sn;
            }

            public String getRcode() {
                return rcode;
            }

            public String getNickname() {
                return nickname;
            }

            public String getGender() {
                return gender;
            }

            public String getAge() {
                return age;
            }

            public String getRealname() {
                return realname;
            }

            public String getProfession() {
                return profession;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getToken() {
                return token;
            }

            public String getHas_msg() {
                return has_msg;
            }

            public String getRcode_url() {
                return rcode_url;
            }

            public String getRtype() {
                return rtype;
            }

            public static class PhotoBean {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
