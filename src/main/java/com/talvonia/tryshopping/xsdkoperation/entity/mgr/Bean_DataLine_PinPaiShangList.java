/*
 * One DataLine entry of Response_PinPaiShangList: a group's ids, code, name and logo, the user's
 * role there, and int default, active and status flags.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.mgr;

public class Bean_DataLine_PinPaiShangList {
    public String roleCode;
    public String brandLogo;
    public String sgId;
    public String groupId;
    public String groupName;
    public String roleName;
    public String groupCode;
    public int isDefault;
    public int isActive;
    public int status;
    public String statusName;
}
