/*
 * Read-only pair of a business type name and its code.
 */
package com.talvonia.tryshopping.entity.model;

public class ManageTypeCodeBusinessBean {
    private String businessType;
    private String businessTypeCode;

    public String getBusinessType() {
        return businessType;
    }

    public String getBusinessTypeCode() {
        return businessTypeCode;
    }
}
