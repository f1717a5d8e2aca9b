/*
 * One currency entry with name, symbol, id, exchange rate, scale, smallest size and a default
 * flag; it implements Serializable so the whole object can go through Java serialization.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.base;

import java.io.Serializable;

public class Bean_huilv implements Serializable {
    public String currencyName;
    public double exchangeRate;
    public int scale;
    public double smallestSize;
    public String currencySymbol;
    public boolean isDef;
    public String currencyId;
}
