/*
 * Order row with orderId, orderNo and createDate, the member and cashier names, memberPhone, the
 * status and pay status names, and a double paidMoney.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi;

public class Bean_DateJson_order_minxi {
    public String cashierName;
    public String createDate;
    public String docTypeName;
    public String memberName;
    public String memberPhone;
    public String orderId;
    public String orderNo;
    public double paidMoney;
    public String payStatusName;
    public String statusName;
}
