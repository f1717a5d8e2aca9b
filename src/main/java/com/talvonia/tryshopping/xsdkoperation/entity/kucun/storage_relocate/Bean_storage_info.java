/*
 * One storage location holding a spec: stock quantity, the quantity the user picked, and flags
 * marking it as relocation source or target.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate;

import java.io.Serializable;

public class Bean_storage_info implements Serializable {
    //仓库货位id
    public String id;
    //仓库货位编码
    public String storeLocationCode;
    //仓库货位名称
    public String storeLocationName;
    //仓库区域编码
    public String warehouseAreaCode;
    //仓库区域名称
    public String warehouseAreaName;
    //库区编码
    public String storeAreaCode;
    //库区名称
    public String storeAreaName;
    //规格id
    public String specId;
    //规格商品库存数量
    public double quantity;
    //用户选中的交易数量
    public double userSelectQuantity;

    /**
     * Separate flags, so one location can be marked as both.
     */
    public boolean fromSelect;//是否是调出的选中项
    public boolean toSelect;//是否是调入的选中项
}
