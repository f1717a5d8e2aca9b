/*
 * Serializable item row with headImageFull, itemName, specName and unit, plus a double
 * realQuantity and salePrice.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart;

public class Bean_bmItems implements java.io.Serializable {
    public String headImageFull;
    public String itemName;
    public double realQuantity;
    public double salePrice;
    public String specName;
    public String unit;
}
