/*
 * One item row in the DataLine of Response_cunhuoList. It holds stock quantities, prices as min
 * and max pairs, and attribute and shelf lists from the good_list package. Because it implements
 * Serializable, any object it references must also be serializable for the row to be written out.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_attributes_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_shelves;

import java.io.Serializable;
import java.util.List;

public class Bean_cunhuo_item implements Serializable {
    public String imageUrl;
    /**
     * isUniqueCode and isBatch are int flags while isBom is text, so a check on isBom compares
     * strings, not numbers.
     */
    public int isUniqueCode;
    public boolean isShowGGMX;
    public double costPrice;
    public String itemId;
    public String bomId;
    public List<Bean_attributes_info> specAttributes;
    public List<Bean_attributes_info> mitemAttributes;
    public double maxPrice;
    public double maxCostPrice;
    public double dealPrice;
    public double invQty;
    public List<Bean_shelves> shelves;
    public double minCostPrice;
    public String isBom;
    public String itemType;
    public String itemName;
    public String createDate;
    public double salePrice;
    public String skuBarcode;
    public int isBatch;
    public int specType;
    public String itemCode;
    public double totalInvQty;
    public String unit;
    public double minPrice;
    public String itemTypeCode;

    public Bean_cunhuo_item() {
    }
}
