package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.checkStock;

/**
 * One short-stock product; the same shape serves the add-on, main and gift lists.
 */
public class Bean_checkShopCartStock_info {
    /**
     * itemId	String	商品ID
     */
    public String itemId;
    /**specId	String	规格ID*/
    public String specId;
    /**itemName	String	商品名称*/
    public String itemName;
    /**specName	String	规格名称*/
    public String specName;
}
