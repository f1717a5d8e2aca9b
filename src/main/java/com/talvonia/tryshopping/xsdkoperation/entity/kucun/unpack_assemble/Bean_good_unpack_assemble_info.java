/*
 * Flat holder for one goods line: item and spec identifiers, barcode, unit, prices, line total and
 * a quantity held as a double.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble;

public class Bean_good_unpack_assemble_info {
    public boolean isBatch;

    public String id;
    public String itemCode;
    public String itemId;
    public String itemName;
    public double lineTotal;
    public double quantity;
    public String specId;
    public String specName;
    public String skubarcode;
    public double salePrice;
    public String unit;
}
