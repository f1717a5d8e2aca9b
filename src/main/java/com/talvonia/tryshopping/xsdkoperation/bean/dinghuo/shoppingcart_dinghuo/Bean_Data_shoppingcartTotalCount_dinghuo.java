/*
 * Holds two doubles: the amount actually paid and the total quantity.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo;

public class Bean_Data_shoppingcartTotalCount_dinghuo {
    public double itemsAmountActuallyPaid;
    public double totalQuantity;
}
