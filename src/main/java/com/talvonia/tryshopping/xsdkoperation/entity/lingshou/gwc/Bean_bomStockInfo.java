package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc;

/**
 * stockQuantity is an int, so an unset count reads as 0, not null.
 */
public class Bean_bomStockInfo {
    /**stockQuantity	int	库存数*/
    public int stockQuantity;
    /** specId	String	规格ID*/
    public String specId;
}
