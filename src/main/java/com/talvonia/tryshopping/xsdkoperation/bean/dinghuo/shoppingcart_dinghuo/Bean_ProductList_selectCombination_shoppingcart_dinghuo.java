/*
 * One product line with a spec id, a unit string and a double quantity.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo;

public class Bean_ProductList_selectCombination_shoppingcart_dinghuo {
    public String specId;
    public double itemQuantity;
    public String itemUnit;
}
