/*
 * One chosen gift pool entry, holding a spec id, an item quantity, a unit and an active date
 * string.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_pickUpGood;

public class Bean_selectGiftPools {
    public String specId;
    public double itemQuantity;
    public String itemUnit;
    public String activeDate;
}
