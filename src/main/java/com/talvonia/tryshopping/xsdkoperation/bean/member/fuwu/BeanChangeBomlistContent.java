package com.talvonia.tryshopping.xsdkoperation.bean.member.fuwu;

import java.io.Serializable;

/**
 * Serializable selectable row with item and spec ids and names, code, barcode, image and unit,
 * num, dealPrice and invQty doubles, and an isUserSelect flag that defaults to false.
 */
public class BeanChangeBomlistContent implements Serializable {
    public double num;
    public String specId;
    public String itemCode;
    public String unit;
    public String headImageFull;
    public String itemId;
    public String itemName;
    public String specName;
    public String skuBarcode;
    public boolean isUserSelect;
    public double dealPrice;
    public double invQty;
}
