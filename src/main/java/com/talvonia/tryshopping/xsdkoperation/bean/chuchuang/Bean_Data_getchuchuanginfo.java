/*
 * Holds a company id string and a group id string.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.chuchuang;

public class Bean_Data_getchuchuanginfo {
    public String companyId;
    public String groupId;
}
