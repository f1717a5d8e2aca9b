/*
 * Serializable holder of quantity figures for an order item: ordered, item, in, out, in-warehouse
 * and per-unit in and out amounts, plus the unit name, rate and order item id.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.order;

import java.io.Serializable;

public class Bean_BarcodeSearchRuleResult_expandData implements Serializable {
    public double quantity;
    public double itemQuantity;
    /**
     * Starts at 1 rather than the double default of 0, so a bean built without setting a rate
     * still holds 1.
     */
    public double unitRate=1d;
    public String itemUnit;
    public String orderItemId;
    public double outQuantity;
    public double inWhsQuantity;
    public double inQuantity;
    public double unitInQuantity;
    public double unitOutQuantity;
}
