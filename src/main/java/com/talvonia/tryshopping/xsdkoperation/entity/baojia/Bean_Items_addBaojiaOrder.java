/*
 * One order line: double quantity with specId and unitId strings.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.baojia;

public class Bean_Items_addBaojiaOrder {
    public double quantity;
    public String specId;
    public String unitId;
}
