package com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan;

public class Bean_DataLine_jiageqingdan_item {

    /**
     * HeadImageFull: "",
     * ItemCode: "brafasf-2",
     * ItemId: "ed49df64fa2a45d390387c16b6213fda",
     * ItemName: "ceshi 4",
     * PriceRange: 1000,
     * SalePrice: 0,
     * SkuBarcode: "875176",
     * SpecId: "f509420a6fa14ec0b7db54ab0f950822",
     * SpecName: "规格-白色-M"
     */

    public String headImageFull;
    public String itemCode;
    public String itemId;
    public String itemName;
    /**
     * priceRange and salePrice are doubles. The sample shows 1000 and 0, so a zero salePrice can
     * occur.
     */
    public double priceRange;
    public double salePrice;
    public String skuBarcode;
    public String specId;
    public String specName;
}
