/*
 * Serializable goods entry with identity fields, image size, cost and sale price bounds, stock and
 * sale counts, and its spec variants in spec.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.yaohuo;

import java.io.Serializable;
import java.util.List;

public class Bean_yhmb_goods implements Serializable {

    public double costPrice;
    public String createDate;
    public int imageHeight;
    public String imageUrl;
    public String imageUrlFull;
    public int imageWidth;
    public int invQty;
    /**
     * isStock, isUniqueCode and serviceProject are int flags, not booleans, so compare them with
     * numbers.
     */
    public int isStock;
    public int isUniqueCode;
    public String itemCode;
    public String itemId;
    public String itemName;
    public String itemType;
    public String itemTypeCode;
    public double maxCostPrice;
    public double maxPrice;
    public double minCostPrice;
    public double minPrice;
    /**
     * quantity, invQty and saleQty are ints, so fractional amounts cannot be held here, unlike the
     * double quantities in the unpack/assemble beans.
     */
    public int quantity;
    public double salePrice;
    public int saleQty;
    public int serviceProject;
    public String skuBarcode;
    public String unit;
    public List<Bean_yhmb_Spec> spec;
    public int specType;


}
