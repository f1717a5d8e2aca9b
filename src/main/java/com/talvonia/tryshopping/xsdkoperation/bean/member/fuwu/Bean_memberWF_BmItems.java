package com.talvonia.tryshopping.xsdkoperation.bean.member.fuwu;

import java.io.Serializable;

/**
 * Serializable material line with item and spec identity, barcode, image and code, separate
 * itemUnit and unit strings, quantity, num and userSelectQuantity doubles, and a hasReplaceItem
 * flag.
 */
public class Bean_memberWF_BmItems implements Serializable {
    public double userSelectQuantity;
    public String itemId;
    public String itemName;
    public String specId;
    public String specName;
    public double quantity;
    public String skuBarcode;
    public String headImageFull;
    public boolean hasReplaceItem;
    public String itemUnit;
    public String itemCode;
    public double num;
    public String unit;
    public String billmaterialsItemId;
}
