/*
 * One spec row of an item, listed in Response_cunhuo_ggmx. It holds the size and colour names, the
 * spec price, the minimum sale and cost prices, the stock in specInv, and the spec's shelves and
 * attributes. Like Bean_cunhuo_item, it is Serializable.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_attributes_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_shelves;

import java.io.Serializable;
import java.util.List;

public class Bean_cunhuo_item_ggmx implements Serializable {
    public String unit;
    public String imageUrlFull;
    public String sizeName;
    public String itemId;
    public String skuBarcode;
    public String colourName;
    public List<Bean_shelves> shelves;
    public List<Bean_attributes_info> specAttributes;
    public String specId;
    public double minSalePrice;
    public double specPrice;
    public double costPrice;
    public String specName;
    public double specInv;
}
