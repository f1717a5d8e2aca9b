/*
 * One entry of Request_dinghuoOrderShouhuo.items: an orderItemId and a double quantity.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

public class Bean_dinghuoItem_shouhuo {
    public String orderItemId;
    public double quantity;
}
