/*
 * Serializable colour option holding spec id, stock, barcode, prices and a nested list of sizes.
 */
package com.talvonia.tryshopping.entity.model.goods;

import java.util.List;

public class GoodsColor implements java.io.Serializable {
    public String colourName;
    public String specId;
    public double specInv;
    public String skuBarcode;
    public double dealPrice;
    /**
     * Each size is itself Serializable. The list starts null and getItemSize returns it directly,
     * so callers must check for null.
     */
    public List<GoodsSize> itemSize;
    public String colourId;
    /**
     * specPrice has no getter and is read as a public field.
     */
    public double specPrice;

    public String getColourName() {
        return colourName;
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

    public List<GoodsSize> getItemSize() {
        return itemSize;
    }
}
