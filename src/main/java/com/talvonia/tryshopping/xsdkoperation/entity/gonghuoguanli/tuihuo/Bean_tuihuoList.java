/*
 * One list row: orderId and orderNo, creator, orderDate, three status display names, a double
 * totalMoney and an int isOpenOrderPay.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo;

public class Bean_tuihuoList {
    public String createName;
    public int isOpenOrderPay;
    public String orderDate;
    public String orderId;
    public String orderNo;
    public String orderStatusName;
    public String refundStatusName;
    public String refundTypeName;
    public double totalMoney;
}
