/*
 * One list row: orderId and orderNo, creator and createDate, status and type names, and a double
 * money.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli;

public class Bean_DataLine_dakuanOrder {
    public String createDate;
    public String createName;
    public double money;
    public String orderId;
    public String orderNo;
    public String statusName;
    public String typeName;
}
