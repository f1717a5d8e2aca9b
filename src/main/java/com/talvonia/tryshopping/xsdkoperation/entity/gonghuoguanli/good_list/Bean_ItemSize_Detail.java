/*
 * Size row inside Bean_ItemColours_xGoodDetail.itemSize, with sizeId and sizeName plus specId,
 * skuBarcode, specPrice, specInv, sendWhsOnHandQty and a Bean_caigouUnit minUnit.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list;

import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_caigouUnit;

public class Bean_ItemSize_Detail {
    public Bean_caigouUnit minUnit;
    public double sendWhsOnHandQty;
    public String sizeId;
    public String sizeName;
    public String skuBarcode;
    public String specId;
    public double specInv;
    public double specPrice;
}
