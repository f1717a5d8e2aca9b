/*
 * The currentSpec entry of Response_cunhuo_item_kuncunInfo. It holds the item, spec and company
 * identity, a unit group, the spec price and stock in specInv, plus totalInvQty, which
 * Bean_cunhuolist_CompanyStocks does not have.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo;

import java.io.Serializable;
import java.util.List;

public class Bean_cunhuolist_CurrentSpec implements Serializable {

    public String imageUrl;
    public String colourName;
    public String itemId;
    public String companyId;
    public String companyName;
    public int unitGroupStart;
    public String itemName;
    public List<Bean_cunhuo_stockUnitGroup_item> stockUnitGroup;
    public String skuBarcode;
    public String isCurrent;
    public String unit;
    public String specId;
    public double specPrice;
    public String sizeName;
    public double specInv;
    public String specName;
    public double totalInvQty;
    public String whsId;

    public Bean_cunhuolist_CurrentSpec() {
    }
}
