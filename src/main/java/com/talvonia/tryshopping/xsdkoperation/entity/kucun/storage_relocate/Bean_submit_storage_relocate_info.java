package com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate;

/**
 * Holds the source and target location pairs and also a plain storeLocation pair. There are two
 * rates, itemUnitQty for itemUnit and unitRate for unit.
 */
public class Bean_submit_storage_relocate_info {
    //商品编号
    public String itemId;
    //商品名称
    public String itemName;
    //规格id
    public String specId;
    //单位
    public String unit;
    //进货商品数量
    public double unitQty;
    //进货单位
    public String itemUnit;
    //进货单位换算率
    public double itemUnitQty;
    //单位换算率
    public double unitRate;
    //调出仓库货位id
    public String fromStoreLocationId;
    //调出仓库货位名称
    public String fromStoreLocationName;
    //调入仓库货位id
    public String toStoreLocationId;
    //调入仓库货位名称
    public String toStoreLocationName;
    //仓库货位id
    public String storeLocationId;
    //仓库货位名称
    public String storeLocationName;
}
