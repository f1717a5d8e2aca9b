/*
 * Colour level of an item detail: colourId and colourName, then itemSize rows of
 * Bean_ItemSize_Detail that repeat the specId, skuBarcode, specPrice, specInv, sendWhsOnHandQty
 * and minUnit fields for each size.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list;

import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_caigouUnit;
import java.util.List;

public class Bean_ItemColours_xGoodDetail {
    public String colourId;
    public String colourName;
    public List<Bean_ItemSize_Detail> itemSize;
    public Bean_caigouUnit minUnit;
    public double sendWhsOnHandQty;
    public String skuBarcode;
    public String specId;
    public double specInv;
    public double specPrice;
}
