/*
 * Public-field record for one staff member, with getters only for name and id.
 */
package com.talvonia.tryshopping.entity.model.place;

public class GuideListBean {
    public String staffName;
    public String staffId;
    /**
     * Defaults to false, so a new instance starts unselected.
     */
    public boolean isSelect;
    public String scId;
    public String staffCode;
    public String userCode;
    public String headImage;
    public String sex;

    public String getStaffName() {
        return staffName;
    }

    public String getStaffId() {
        return staffId;
    }
}
