/*
 * Read-only notice record with id, grade, name, group, publish time, read flag and title, all as
 * Strings. isRead is text rather than a boolean, so callers compare its value instead of testing
 * it directly; pubTime is likewise unparsed text.
 */
package com.talvonia.tryshopping.entity.model;

public class PropertyNoticeBean {
    private String fid;
    private String pigrade;
    private String piname;
    private String groupName;
    private String pubTime;
    private String isRead;
    private String pititle;

    public String getFid() {
        return fid;
    }

    public String getPigrade() {
        return pigrade;
    }

    public String getPiname() {
        return piname;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getPubTime() {
        return pubTime;
    }

    public String getIsRead() {
        return isRead;
    }

    public String getPititle() {
        return pititle;
    }
}
