/*
 * Public-field row for an inbound order; only orderId also has a getter, and totalMoney is text
 * while totalQuantity is a double.
 */
package com.talvonia.tryshopping.entity.model.goodsin;

public class GoodsInOrderItemBean {
    public String orderId;
    public String statusName;
    public String orderNo;
    public String supplierName;
    public double totalQuantity;
    public String totalMoney;
    public String createName;
    public String createDate;

    public String getOrderId() {
        return orderId;
    }
}
