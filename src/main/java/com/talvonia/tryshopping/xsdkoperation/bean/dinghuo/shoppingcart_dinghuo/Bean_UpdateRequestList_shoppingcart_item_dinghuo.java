package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo;

public class Bean_UpdateRequestList_shoppingcart_item_dinghuo {
    /**
     * specId : xxx
     * itemQuantity : 1
     * itemUnit : 张
     * price: 1
     * companyId : xxx
     * itemKey:
     */

    public String specId;
    public double itemQuantity;
    public String itemUnit;
    public String companyId;
    /**
     * Boxed Double: null leaves the price unset, which is distinct from an explicit 0.
     */
    public Double price;

    public String itemKey;

}
