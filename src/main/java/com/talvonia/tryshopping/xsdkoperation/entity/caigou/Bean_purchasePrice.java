package com.talvonia.tryshopping.xsdkoperation.entity.caigou;

public class Bean_purchasePrice {
    //"itemUnit":"",//商品单位
    //"specId":"d8f91c90724a4b64be9fd58b46eb797c",//规格Id
    //"purchasePrice":31.9////采购价
    public String itemUnit;//商品单位
    public String specId;//规格Id
    /**
     * The price is a double, so it is subject to binary rounding.
     */
    public double purchasePrice;//采购价
}
