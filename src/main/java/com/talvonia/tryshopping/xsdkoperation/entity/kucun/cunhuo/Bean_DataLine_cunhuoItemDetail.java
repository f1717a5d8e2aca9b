/*
 * Holds the item detail returned in the DataLine of Response_cunhuoItemDetail, with the two prices
 * as doubles and isUniqueCode as an int.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo;

public class Bean_DataLine_cunhuoItemDetail {
    public String orgin;
    public String brandName;
    public int isUniqueCode;
    public String itemTypefName;
    public String seriesName;
    public double minSalePrice;
    public String preferredSupplierName;
    public String productLabelStr;
    public double costPrice;
}
