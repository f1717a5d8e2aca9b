/*
 * Two doubles, total quantity and paid amount, for Response_get_gwc_simpleInfo.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

public class Bean_Data_gwc_simpleInfo {
    public double totalQuantity;
    public double itemsAmountActuallyPaid;
}
