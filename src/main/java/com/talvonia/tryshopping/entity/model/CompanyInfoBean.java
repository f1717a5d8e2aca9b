/*
 * Read-only record of a company's name, group, brand logo and id. It repeats four fields of
 * BelongsToCompanyBean without the user and status data.
 */
package com.talvonia.tryshopping.entity.model;

public class CompanyInfoBean {
    private String companyName;
    private String groupName;
    private String brandLogo;
    private String scId;

    public String getCompanyName() {
        return companyName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getScId() {
        return scId;
    }
}
