package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

/**
 * Result of adding to the cart. The sample itemKey joins segments with markers such as ":xspec:"
 * and ":xstockUnit:".
 */
public class Bean_Data_addItemToGWC {


    /**
     * isBomItem : 0
     * itemKey : 1f0dd95f955cc49c:xspec:2b720567-cd67-4f18-8251-b5dbf78249ff:xstockUnit:良品
     * totalItemQuantity : 0
     * targetItemQuantity : 0
     */

    public int isBomItem;//否否是 是否是商品组合：0 否
    public String itemKey;//否否是 商品Key
    public double totalItemQuantity;//否否是 商品总数量
    public double targetItemQuantity;//否否是 目标商品数量
}
