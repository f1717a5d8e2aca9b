package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart;

import java.io.Serializable;

/**
 * Serializable, so every field must stay serializable. All current fields are primitives or
 * String.
 */
public class Bean_zhuhetaozhuang_select_DataLine implements Serializable {
    /**
     * Id	String
     * 是否	规格Id
     * ItemId	String
     是否	商品Id
     * SpecName	String
     是否	规格名称
     * SpecInv	十进制
     是否	商品库存
     * SpecPrice	十进制
     是否	销售价
     * DealPrice	D十进制
     是否	必填	成交价
     * CostPrice	十进制
     是否	成本
     * ItemName	String
     是否	商品名称
     * ItemType	String
     是否	商品类型
     * ImageUrl	String
     是否	图片
     * ItemCode	String
     是否	货号
     * SkuBarcode	String
     是否	条形码
     * BomId	String
     是否	必填	组合Id
     * SpecType	int
     是否	规格类型
     * Quantity	十进制
     是否	选择数量
     */
    public String id;
    public String itemId;
    public String specName;
    public String skuBarcode;
    public double specInv;
    public double specPrice;
    public double dealPrice;
    public double costPrice;
    public String itemName;
    public String itemType;
    public String imageUrl;
    public String itemCode;
    public String bomId;
    public int specType;
    public double quantity;
    public double salePrice;
    /**
     * Both id and specId are present; the field list names Id as the spec id.
     */
    public String specId;
    public int isUniqueCode;
}
