/*
 * One record: modifyDate, modifyName, remark and statusName strings.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.caigou;

public class Bean_acceptRecords {
    public String modifyDate;
    public String modifyName;
    public String remark;
    public String statusName;
}
