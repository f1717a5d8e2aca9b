/*
 * Read-only pair of a group name and fid, each with a getter only.
 */
package com.talvonia.tryshopping.entity.model;

public class ShopCityBean {
    private String groupName;
    private String fid;

    public String getGroupName() {
        return groupName;
    }

    public String getFid() {
        return fid;
    }
}
