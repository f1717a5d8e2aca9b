/*
 * One stock row for a company and whsId, used in the companyStocks list of
 * Response_cunhuo_item_kuncunInfo. It carries the spec and company ids, a unit group, storage
 * locations in storeLocationItems, and whsIsUniqueCode and whsIsBatch as int flags; isCurrent is
 * text.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo;

import java.io.Serializable;
import java.util.List;

public class Bean_cunhuolist_CompanyStocks implements Serializable {

    public List<Bean_cunhuo_stockUnitGroup_item> stockUnitGroup;
    public String sizeName;
    public String colourName;
    public String companyId;
    public String skuBarcode;
    public String companyName;
    public int unitGroupStart;
    public String isCurrent;
    public String unit;
    public String specId;
    public double specPrice;
    public String specName;
    public double specInv;
    public boolean isShowStorage;
    public String whsId;

    public List<Bean_storeLocationItems> storeLocationItems;
    public int whsIsUniqueCode;
    public int whsIsBatch;

    public String itemId;


    public Bean_cunhuolist_CompanyStocks() {
    }
}
