/*
 * Serializable, read-only record of a company's phone, business type, name and logo image address.
 * It exposes these through getters and has no setters.
 */
package com.talvonia.tryshopping.entity.model;

public class CompanyBaseInfoBean implements java.io.Serializable {
    private String phone;
    private String businessType;
    private String companyName;
    private String logoImgUrl;

    public String getPhone() {
        return phone;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getLogoImgUrl() {
        return logoImgUrl;
    }
}
