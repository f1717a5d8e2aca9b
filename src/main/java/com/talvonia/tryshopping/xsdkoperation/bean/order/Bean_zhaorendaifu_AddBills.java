/*
 * Serializable line of a statement: statement, order and bill ids, doc and order types with names,
 * posting date, and payable, paid, unpaid, refunded and discounted amounts, with this-time paid
 * and payable figures kept apart from the totals.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.order;

import java.io.Serializable;

public class Bean_zhaorendaifu_AddBills implements Serializable {
    public String creditStatementId;
    public String docType;
    public String id;
    public String orderDocType;
    public String orderDocTypeName;
    public String orderId;
    public String orderNo;
    public double paidAmount;
    public double payableAmount;
    public String postingDate;
    public double preferentialMoney;
    public double refundAmount;
    public String remark;
    public double thisPaidAmount;
    public double thisPayableAmount;
    public double unpaidAmount;


    public String docTypeName;
    public String orderType;
}
