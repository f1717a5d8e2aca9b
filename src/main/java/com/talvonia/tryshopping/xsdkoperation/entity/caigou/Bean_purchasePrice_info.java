package com.talvonia.tryshopping.xsdkoperation.entity.caigou;

public class Bean_purchasePrice_info {
    //"supplierId":"",//供应商的companyId
    //"itemId":"", //商品ID
    //"itemQuantity":0,//添加数量0
    //"itemUnit":"",//商品单位
    //"unitRate":0,//单位系数
    //"specId":"d8f91c90724a4b64be9fd58b46eb797c",//规格Id
    public String supplierId;//供应商的companyId
    public String itemId;//商品ID
    public double itemQuantity;//添加数量0
    public String itemUnit;//商品单位
    /**
     * unitRate and itemQuantity are doubles; the sample sends 0 for both.
     */
    public double unitRate;//单位系数
    public String specId;//规格Id
}
