/*
 * Pairs a supplierName with that supplier's double totalAmount.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.baojia;

public class Bean_SupplierAmounts_baojiaOrderDetail {
    public String supplierName;
    public double totalAmount;
}
