/*
 * Read-only record of one activity entry with its image, name, join time and date range. All
 * fields are strings with getters and no setters, so nothing here sets them and they read null
 * when absent.
 */
package com.talvonia.tryshopping.entity.model;

public class ActivityItemBean {
    private String imageUrlFull;
    private String actName;
    private String joinTime;
    private String beginDate;
    private String endDate;

    public String getImageUrlFull() {
        return imageUrlFull;
    }

    public String getActName() {
        return actName;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
