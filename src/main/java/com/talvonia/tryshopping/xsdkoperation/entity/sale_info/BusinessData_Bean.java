/*
 * Serializable set of five double totals, from businessTotal to wxTotalAmount.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.sale_info;

public class BusinessData_Bean implements java.io.Serializable {
    public double businessTotal;
    public double orderMoneyTotal;
    public double refudnmoneyTotal;
    public double wxRefudnmoneyTotal;
    public double wxTotalAmount;
}
