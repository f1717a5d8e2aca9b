/*
 * Read-only spec with id, name, stock quantity, barcode, spec price and list price, all private
 * with getters only. With no setters or constructor, the doubles read 0.0 and the Strings null
 * unless filled by reflection.
 */
package com.talvonia.tryshopping.entity.model.goods;

public class GoodsSpec implements java.io.Serializable {
    private String specId;
    private String specName;
    private double invQty;
    private String skuBarcode;
    private double specPrice;
    private double listPrice;

    public String getSpecId() {
        return specId;
    }

    public String getSpecName() {
        return specName;
    }

    public double getInvQty() {
        return invQty;
    }

    public String getSkuBarcode() {
        return skuBarcode;
    }

    public double getSpecPrice() {
        return specPrice;
    }

    public double getListPrice() {
        return listPrice;
    }
}
