/*
 * Row with ItemCode, ItemName, SpecName, SkuBarcode, itemId and specId, plus a float SaleAmount
 * and a double SaleCount.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi;

import java.io.Serializable;

public class Bean_DataAnalysis_Qty_DateJson implements Serializable {
    public String ItemCode;
    public String ItemName;
    /**
     * A float keeps about seven significant digits, so a value of 16777217 is held as 16777216.
     */
    public float SaleAmount;
    public double SaleCount;
    public String SkuBarcode;
    public String SpecName;
    public String itemId;
    public String specId;
}
