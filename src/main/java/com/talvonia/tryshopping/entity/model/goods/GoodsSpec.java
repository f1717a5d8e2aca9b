package com.talvonia.tryshopping.entity.model.goods;

public class GoodsSpec {
    private String specId;
    private String specName;
    private String invQty;
    private String skuBarcode;
    private double specPrice;
    private double listPrice;

    public String getSpecId() {
        return specId;
    }

    public String getSpecName() {
        return specName;
    }

    public String getInvQty() {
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
