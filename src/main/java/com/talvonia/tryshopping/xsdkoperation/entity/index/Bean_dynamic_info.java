package com.talvonia.tryshopping.xsdkoperation.entity.index;

/**
 * Field names match the sample keys above; itemId arrives as a number but is kept as a String.
 */
public class Bean_dynamic_info {
//    "isShelves":false,"originPrice":0.0,
//"itemId":801185829,
//"specType":1,
//"stockQuantity":37.000,  // 库存量
//"soldOut":false,         // 是否标记售完
//"bom":false,
//"minPrice":0.0,
//"itemName":"a00",
//"maxPrice":0.0

    public boolean isShelves;
    public double originPrice;
    public String itemId,itemName;
    public int specType;
    public double stockQuantity,minPrice,maxPrice;
    public boolean soldOut,bom;

}
