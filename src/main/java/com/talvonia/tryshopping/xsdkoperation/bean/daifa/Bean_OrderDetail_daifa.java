/*
 * Order detail carried under orderDetail in Bean_Data_daifa. paidMoney is its only numeric field,
 * and every date and status is kept as an unparsed string.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.daifa;

public class Bean_OrderDetail_daifa {

    public String orderNo;
    /**
     * comapnyName is spelled the same way as its key in the sample JSON, so renaming the field
     * would break the name-based mapping.
     */
    public String comapnyName;
    public String userName;
    public String memberId;
    public String memberPhone;
    public String memberName;
    public String createName;
    public String cashierName;
    public String cancelName;
    public String refundApplyDate;
    public String refundAcceptName;
    public String refundAcceptDate;
    public String cancelDate;
    public String orderStatus;
    public String orderStatusName;
    public String orderDocType;
    public String orderDocTypeName;
    public String payStatus;
    public String payStatusName;
    public String docType;
    public String docTypeName;
    public double paidMoney;
    public String orderId;
    public String postingDate;
    public String createDate;
    public String remark;
}
