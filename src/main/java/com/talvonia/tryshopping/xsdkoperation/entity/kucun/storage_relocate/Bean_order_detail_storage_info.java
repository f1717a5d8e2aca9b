package com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate;

import java.io.Serializable;

/**
 * 货位实体bean
 */
public class Bean_order_detail_storage_info implements Serializable {
    public String areaCode;//  string是    仓库区域编码
    public String areaName;//  string是    仓库区域名称
    public String storeLocationCode;//  string是    仓库货位编码
    public String storeLocationName;//  string是    仓库货位名称
    /**
     * Server decimals are held as doubles, so fractional quantities are kept as is.
     */
    public double inQuantity;//  decimal是    入库单中当前商品数量
    public double outQuantity;//  decimal是    出库单中当前商品数量
}
