package com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang;

/**
 * Per-spec discount with a customDiscountType int and a discountVal double, both 0 unless set.
 */
public class Bean_Items_hang {
    public String specId;
    public int customDiscountType;
    public double discountVal;
}
