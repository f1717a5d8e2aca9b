/*
 * One row holding type and status names, a money double, an int changeDays, a date and a remark.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.quanyi;

public class Bean_DataLine_quanyiMX {
    public int changeDays;
    public String createDate;
    public double money;
    public String remark;
    public String statusName;
    public String typeName;
}
