package com.talvonia.tryshopping.xsdkoperation.bean.good_info.goodnote;

/**
 * 包含规格信息、SKU列表
 */
public class Bean_SpecList_good {

    /**
     * ItemId : b2d39d03cb094922bcf646442161c02f
     * SpecId : b389d6234bc8481597b1c66b4c9f92ab
     * SpecName : 规格123456-黄色-均码
     * ColourId : f55e1eb16e84406282902dd6c3fc2961
     * ColourName : 黄色
     * SizeId : f8443e141f464090afce19dd1b79ac68
     * SizeName : 均码
     * SkuBarcode : 123456
     * SpecInv : 23
     */

    public String itemId;
    public String specId;
    /**
     * In the sample, specName joins a base name, colourName and sizeName with hyphens:
     * 规格123456-黄色-均码.
     */
    public String specName;
    public String colourId;
    public String colourName;
    public String sizeId;
    public String sizeName;
    public String skuBarcode;
    public double specInv;
    /**
     * SpecPrice : 1200
     * IsSafe : 0
     * IsActive : 1
     * DealPrice : 500
     * MinSafeQty : 0
     * MaxSafeQty : 0
     * CostPrice : 200
     */
    public double specPrice;
    public int isSafe;
    public int isActive;
    public double dealPrice;
    /**
     * minSafeQty and maxSafeQty are both 0 in the sample, where isSafe is also 0.
     */
    public double minSafeQty;
    public double maxSafeQty;
    public double costPrice;
}
