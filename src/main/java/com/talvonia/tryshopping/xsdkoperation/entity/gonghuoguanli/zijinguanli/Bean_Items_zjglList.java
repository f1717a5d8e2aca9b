/*
 * One transaction entry with capitalised field names: double TransAmount and AdvTotal, a type name
 * and code, source ids, a table name and a remark.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli;

public class Bean_Items_zjglList {
    public double AdvTotal;
    public String CreateDate;
    public String Remark;
    public String SourceCode;
    public String SourceID;
    public String SourceTabName;
    public double TransAmount;
    public String TransType;
    public String TransTypeCode;
}
