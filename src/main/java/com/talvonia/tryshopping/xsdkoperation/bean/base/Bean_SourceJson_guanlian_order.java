/*
 * Plain holder of five public strings describing one order: type, type name, number, id and
 * creation date.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.base;

public class Bean_SourceJson_guanlian_order {
    public String orderTypeName;
    public String orderNo;
    public String createDate;
    public String orderType;
    public String orderId;
}
