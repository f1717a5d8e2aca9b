/*
 * Item row with itemCode, itemName, specName and skubarCode; saleCount is a float, while
 * giftNumber and totalMoney are doubles.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi;

public class Bean_DateJson_gerenjixiao {
    public double giftNumber;
    public String itemCode;
    public String itemName;
    public float saleCount;
    public String skubarCode;
    public String specName;
    public double totalMoney;
}
