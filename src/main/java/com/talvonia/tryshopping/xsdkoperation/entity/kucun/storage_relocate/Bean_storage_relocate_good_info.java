package com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate;

/**
 * unitQty is counted in unit. itemUnitQty is the conversion rate for itemUnit, not a quantity, and
 * salePrice is a double.
 */
public class Bean_storage_relocate_good_info {
    //调出仓库货位编码
    public String fromStoreLocationCode;
    //调出仓库货位名称
    public String fromStoreLocationName;
    //调入仓库货位编码
    public String toStoreLocationCode;
    //调入仓库货位名称
    public String toStoreLocationName;
    //商品编号
    public String itemCode;
    //商品名称
    public String itemName;
    //图片地址
    public String imgUrl;
    //规格名称
    public String specName;
    //单位
    public String unit;
    //进货单位
    public String itemUnit;
    //库存数量
    public double unitQty;
    //单位换算率
    public double itemUnitQty;
    //SKU条形码
    public String skuBarcode;
    //商品价格
    public double salePrice;
}
