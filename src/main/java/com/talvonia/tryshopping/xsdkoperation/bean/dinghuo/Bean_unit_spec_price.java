/*
 * Serializable holder of a spec id, a unit name and a double price.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo;

public class Bean_unit_spec_price implements java.io.Serializable {
    public String specId;
    public String unitName;
    public double price;
}
