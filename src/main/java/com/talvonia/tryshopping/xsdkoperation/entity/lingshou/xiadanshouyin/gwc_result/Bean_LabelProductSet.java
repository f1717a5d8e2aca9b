/*
 * Leaf of the label tree. labelSalePrice and salePrice are separate doubles, and no computation
 * links them.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.xiadanshouyin.gwc_result;

public class Bean_LabelProductSet {

    public String specId;
    public String skuBarcode;
    public int priceType;
    public String itemCode;
    public String itemId;
    public String itemName;
    public double labelSalePrice;
    public double quantity;
    public double salePrice;
}
