/*
 * Holds the saved-address list response. content wraps addrList, and each entry holds one address:
 * recipient, phone, street text, zip code, region ids with their names, and the default flag. The
 * nested types expose getters only, apart from the top-level content setter.
 */
package com.tortelin.liweile.model;

import java.util.List;

/**
 * Desc: 收货地址列表
 */
public class AddressListModel extends HeaderModel {
    /**
     * Stays null if the response carried no content, so callers reach addrList through a non-null
     * check.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        /**
         * Has no setter, so this list is never replaced after the object is built.
         */
        private List<AddrListBean> addrList;

        public List<AddrListBean> getAddrList() {
            return addrList;
        }

        /**
         * province, city and district are region ids; the *Title fields are their names.
         */
        public static class AddrListBean {
            /**
             * The id that identifies this address; the other fields describe it.
             */
            private String id;
            private String uname;
            private String phone;
            private String address;
            private String zipcode;
            /**
             * The three region ids are paired with provinceTitle, cityTitle and districtTitle,
             * which are read for display.
             */
            private String province;
            private String city;
            private String district;
            private String provinceTitle;
            private String cityTitle;
            private String districtTitle;
            /**
             * "1" marks the default address.
             */
            private String is_default;

            public String getId() {
                return id;
            }

            public String getUname() {
                return uname;
            }

            public String getPhone() {
                return phone;
            }

            public String getAddress() {
                return address;
            }

            public String getZipcode() {
                return zipcode;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getDistrict() {
                return district;
            }

            public String getProvinceTitle() {
                return provinceTitle;
            }

            public String getCityTitle() {
                return cityTitle;
            }

            public String getDistrictTitle() {
                return districtTitle;
            }

            public String getIs_default() {
                return is_default;
            }
        }
    }
}
