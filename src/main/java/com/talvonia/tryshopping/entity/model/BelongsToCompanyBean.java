/*
 * Read-only record of one company the user belongs to: brand logo, company name and code, user
 * type, group, active flag, status and an id. Each field has a getter and no setter.
 */
package com.talvonia.tryshopping.entity.model;

public class BelongsToCompanyBean {
    private String brandLogo;
    private String companyName;
    private String companyCode;
    private String userTypeName;
    private String groupName;
    /**
     * isActive is an int while status is a separate string, and nothing here ties the two
     * together.
     */
    private int isActive;
    private String status;
    private String scId;

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getUserTypeName() {
        return userTypeName;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getIsActive() {
        return isActive;
    }

    public String getStatus() {
        return status;
    }

    public String getScId() {
        return scId;
    }
}
