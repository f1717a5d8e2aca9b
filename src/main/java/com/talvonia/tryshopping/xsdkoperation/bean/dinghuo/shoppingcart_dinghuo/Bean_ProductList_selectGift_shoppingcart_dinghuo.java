/*
 * Gift line keyed by spec id, with a unit, two quantities, a price and a gift flag.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo;

/**
 * 去订货页面编辑赠品VO
 */
public class Bean_ProductList_selectGift_shoppingcart_dinghuo {

    public String specId;
    public double receiveQuantity;//已选数量 购物车里的是这个
    public String itemUnit;
    public double itemQuantity;//剩余可领取数量 订单里面的是这个
    /**
     * Boxed, so it may be null, unlike the primitive quantities.
     */
    public Double dealUnitPrice;
    public boolean gift;
}
