/*
 * Unit description that both colour rows and size rows reuse as their minUnit field.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common;

public class Bean_caigouUnit {
    public double expressFee;
    public String unitId;
    public String unitName;
    public double unitRate;
}
