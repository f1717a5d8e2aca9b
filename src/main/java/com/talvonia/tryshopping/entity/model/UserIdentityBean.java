/*
 * Read-only user identity entry: type code, type name and image URL, each exposed by a getter
 * only.
 */
package com.talvonia.tryshopping.entity.model;

public class UserIdentityBean {
    private String userType;
    private String userTypeName;
    private String imageUrl;

    public String getUserType() {
        return userType;
    }

    public String getUserTypeName() {
        return userTypeName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
