/*
 * One baojia order list row: creator, date, id, number, status names and a double totalMoney.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.baojia;

public class Bean_DataLine_baojiaOrderList_Item {
    public String createName;
    public String orderDate;
    public String orderId;
    public String orderNo;
    public String orderStatusName;
    public String payStatusName;
    public double totalMoney;
}
