/*
 * Stock quantity of one spec at one storage location.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate;

public class Bean_storage_location_stock_info {
    //仓库货位ID
    public String storeLocationId;
    //规格ID
    public String specId;
    //规格商品库存数量
    public double quantity;
}
