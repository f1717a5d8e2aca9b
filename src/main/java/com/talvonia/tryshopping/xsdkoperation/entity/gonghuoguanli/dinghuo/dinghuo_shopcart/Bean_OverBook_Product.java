/*
 * One product entry with headImage and itemName, plus overbookQty, overbookUnit, overbookPrice and
 * overbookAmount.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart;

public class Bean_OverBook_Product {
    public String headImage;
    public String itemName;
    public double overbookAmount;
    public double overbookPrice;
    public double overbookQty;
    public String overbookUnit;
}
