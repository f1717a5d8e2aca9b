/*
 * Holds one company entry as public fields, with codes paired with display names, and the
 * isActive, isGroupActive and isDefault flags kept as ints rather than booleans.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common.login;

public class Bean_loginCompany_info {
    public String companyId;
    public String companyCode;
    public String userType;
    public String userTypeName;
    public String status;
    public String statusName;
    public String scId;
    public int isActive;
    public String groupId;
    public int isGroupActive;
    public String province;
    public String city;
    public String companyName;
    public int isDefault;
}
