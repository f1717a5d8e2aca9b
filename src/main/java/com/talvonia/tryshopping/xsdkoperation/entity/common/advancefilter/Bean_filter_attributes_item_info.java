/*
 * One option row under a filter attribute, mixing object, user and staff fields with audit data.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common.advancefilter;

public class Bean_filter_attributes_item_info {
    public String id;
    /**
     * groupID and groupId differ only in case, so a case-sensitive JSON mapper fills each from its
     * own key.
     */
    public String groupID;
    public String groupId;
    public String userName;
    public String objCode;
    public String objId;
    public String objItemName;
    public String objItemCode;
    public String content;
    public String isBand;
    public String statusName;
    public String isGroupUser;
    public String sex;
    public String staffCode;
    public String userCode;

    public String createName;
    public String createId;
    public String createDate;
    public String modifyName;
    public String modifyId;
    public String modifyDate;
    public String fid;
    public String entryTime;
    public String auditDate;

    /**
     * Local flag, false until set, marking the row as chosen.
     */
    public boolean isSelect;
}
