/*
 * Holds one group entry as public fields; status, isActive and isDefault are ints, and statusName
 * carries the text that goes with status.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common.login;

public class Bean_loginGroup_info {
    public String sgId;
    public String groupId;
    public int status;
    public String statusName;
    public String groupName;
    public int isActive;
    public int isDefault;
    public String roleCode;
    public String roleName;
}
