/*
 * Read-only repair record with id, type name, status, details, images and creation time, all
 * Strings exposed only by getters.
 */
package com.talvonia.tryshopping.entity.model;

public class RepairBean {
    private String fid;
    private String typeName;
    private String status;
    private String details;
    /**
     * images is one String, not a list.
     */
    private String images;
    private String createTime;

    public String getFid() {
        return fid;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getStatus() {
        return status;
    }

    public String getDetails() {
        return details;
    }

    public String getImages() {
        return images;
    }

    public String getCreateTime() {
        return createTime;
    }
}
