/*
 * Serializable size option with name, id, spec id, stock, barcode and two prices. Every field is
 * public and has a getter, except specPrice, which has none.
 */
package com.talvonia.tryshopping.entity.model.goods;

public class GoodsSize implements java.io.Serializable {
    public String sizeName;
    public String sizeId;
    public String specId;
    public double specInv;
    public String skuBarcode;
    public double dealPrice;
    public double specPrice;

    public String getSizeName() {
        return sizeName;
    }

    public String getSizeId() {
        return sizeId;
    }

    public String getSpecId() {
        return specId;
    }

    public double getSpecInv() {
        return specInv;
    }

    public String getSkuBarcode() {
        return skuBarcode;
    }

    public double getDealPrice() {
        return dealPrice;
    }
}
