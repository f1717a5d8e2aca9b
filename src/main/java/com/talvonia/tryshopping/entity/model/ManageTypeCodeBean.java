/*
 * Wraps one business type code given at construction and offers no getter or setter.
 */
package com.talvonia.tryshopping.entity.model;

public class ManageTypeCodeBean {
    private String businessTypeCode;

    public ManageTypeCodeBean(String businessTypeCode) {
        this.businessTypeCode = businessTypeCode;
    }
}
