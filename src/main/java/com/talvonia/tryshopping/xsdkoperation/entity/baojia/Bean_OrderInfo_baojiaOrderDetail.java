/*
 * Full baojia order view: consignee, phone and address, dates, status code and name, money totals
 * as doubles, goods lines in items, and per-supplier totals in supplierAmounts.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.baojia;

import java.util.List;

public class Bean_OrderInfo_baojiaOrderDetail {
    public String conAddress;
    public String consiPhone;
    public String consignee;
    public String createName;
    public String deliveryDate;
    /**
     * Like the other money fields, this double is 0.0 when unset.
     */
    public double expressFee;
    public List<Bean_Items_baojiaOrderDetail> items;
    public String orderDate;
    public String orderNo;
    public String orderStatus;
    public String orderStatusName;
    public double paidMoney;
    public double promotionMoney;
    public double realMoney;
    public String remark;
    public List<Bean_SupplierAmounts_baojiaOrderDetail> supplierAmounts;
    public double totalMoney;
    public double totalQuantity;
}
