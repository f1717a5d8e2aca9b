/*
 * One goods line of a baojia order detail: barcodes, image, item and spec strings, itemQuantity
 * with itemUnit, quantity with unit, and a double realPrice.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.baojia;

public class Bean_Items_baojiaOrderDetail {
    public String barcodes;
    public String imageUrl;
    public String itemId;
    public String itemName;
    public double itemQuantity;
    public String itemUnit;
    public double quantity;
    public double realPrice;
    public String specName;
    public String unit;
}
