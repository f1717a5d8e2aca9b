/*
 * Reply to a company information request: the BaseResponse envelope plus one nested
 * CompanyAuthInfo object holding location, opening hours, contacts, owner and boss identity data,
 * image paths and a list of business types. Every field is private, with a getter and no setter,
 * so no code in the class assigns them; their values come from whatever fills the object when the
 * reply is read.
 */
package com.talvonia.tryshopping.entity.response;

import com.talvonia.tryshopping.entity.model.ManageTypeCodeBusinessBean;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class GetCompanyInfoResponse extends BaseResponse {
    /**
     * Defaults to null, so callers should check it before using the nested getters.
     */
    private CompanyAuthInfo companyAuthInfo;

    public CompanyAuthInfo getCompanyAuthInfo() {
        return companyAuthInfo;
    }

    /**
     * Static, so an instance can exist on its own inside the reply without an enclosing
     * GetCompanyInfoResponse.
     */
    public static class CompanyAuthInfo {
        private String province;
        private String city;
        private String region;
        private String companyName;
        /**
         * Opening and closing times are kept as plain strings; no format is checked or parsed
         * here.
         */
        private String openTime;
        private String closeTime;
        private String phone;
        private String address;
        private String details;
        private String ownerName;
        private String ownerHouseNo;
        private String ownerCardNo;
        private String bossName;
        private String bossIdCardNo;
        /**
         * Each image comes as a pair, a plain field and a matching Full field; the class stores
         * both and derives neither from the other.
         */
        private String companyImgUrl;
        private String companyImgUrlFull;
        private String logoImgUrl;
        private String logoImgUrlFull;
        private String bossIdCardImg;
        private String bossIdCardImgFull;
        private String businessLicenseImg;
        private String businessLicenseImgFull;
        /**
         * The getter returns this same list object, not a copy, and it may be null if the reply
         * did not fill it.
         */
        private List<ManageTypeCodeBusinessBean> bTypeList;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getRegion() {
            return region;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getOpenTime() {
            return openTime;
        }

        public String getCloseTime() {
            return closeTime;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getDetails() {
            return details;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public String getOwnerHouseNo() {
            return ownerHouseNo;
        }

        public String getOwnerCardNo() {
            return ownerCardNo;
        }

        public String getBossName() {
            return bossName;
        }

        public String getBossIdCardNo() {
            return bossIdCardNo;
        }

        public String getCompanyImgUrl() {
            return companyImgUrl;
        }

        public String getCompanyImgUrlFull() {
            return companyImgUrlFull;
        }

        public String getLogoImgUrl() {
            return logoImgUrl;
        }

        public String getLogoImgUrlFull() {
            return logoImgUrlFull;
        }

        public String getBossIdCardImg() {
            return bossIdCardImg;
        }

        public String getBossIdCardImgFull() {
            return bossIdCardImgFull;
        }

        public String getBusinessLicenseImg() {
            return businessLicenseImg;
        }

        public String getBusinessLicenseImgFull() {
            return businessLicenseImgFull;
        }

        /**
         * Named with a lowercase b after get, matching the field name bTypeList exactly.
         */
        public List<ManageTypeCodeBusinessBean> getbTypeList() {
            return bTypeList;
        }
    }
}
