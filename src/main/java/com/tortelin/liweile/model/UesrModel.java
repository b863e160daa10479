/*
 * Holds the user returned by login: content.userinfo carries identity, contact, points, photo,
 * profile, region, referral code and link, token, a message flag and the appraisal state. These
 * values are stored in SP, so each field's type must match how SP reads it back: province_name,
 * city_name and rtype as Strings, appraisal_done as an int. mail is the only field with a setter,
 * so it alone can be changed on a parsed user.
 */
package com.tortelin.liweile.model;

/**
 * Desc: 会员登录返回的用户信息
 */
public class UesrModel extends HeaderModel {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        /**
         * Null until filled; every user value is reached through this one object.
         */
        private UserinfoBean userinfo;

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public static class UserinfoBean {
            private String id;
            private String phone;
            private String mail;
            private String point;
            /**
             * Null when the user has no photo.
             */
            private PhotoBean photo;
            private String nickname;
            /**
             * gender and age are strings, so a value the reply did not fill is null rather than 0.
             */
            private String gender;
            private String age;
            private String realname;
            private String profession;
            private String province;
            private String city;
            private String rcode;
            private String token;
            /**
             * A flag kept as text, not as a boolean, so it is checked by its string value.
             */
            private String has_msg;
            private String rcode_url;
            /**
             * province_name, city_name and rtype are stored in SP without +"", so they must be
             * Strings.
             */
            private String province_name;
            private String city_name;
            private String rtype;
            /**
             * Stored in SP as an int and read back with an int cast.
             */
            private int appraisal_done;

            public String getId() {
                return id;
            }

            public String getPhone() {
                return phone;
            }

            public String getMail() {
                return mail;
            }

            public void setMail(String mail) {
                this.mail = mail;
            }

            public String getPoint() {
                return point;
            }

            public PhotoBean getPhoto() {
                return photo;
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

            public String getRcode() {
                return rcode;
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

            public String getProvince_name() {
                return province_name;
            }

            public String getCity_name() {
                return city_name;
            }

            public String getRtype() {
                return rtype;
            }

            /**
             * An int field can't be null, so a value missing from the reply reads as 0, and that 0
             * is what goes into SP.
             */
            public int getAppraisal_done() {
                return appraisal_done;
            }

            /**
             * A nested object with only a url, like the photo types in other models but declared
             * separately here.
             */
            public static class PhotoBean {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
