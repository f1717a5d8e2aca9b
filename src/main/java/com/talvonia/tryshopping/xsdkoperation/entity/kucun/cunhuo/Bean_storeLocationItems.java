/*
 * One storage location named by its area and location codes and names, with a quantity, its unit
 * and a unit group text.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo;

import java.io.Serializable;

public class Bean_storeLocationItems implements Serializable {

    public String storeAreaName;
    public String unit;
    public String storeAreaCode;
    public String unitGroupStr;
    public double quantity;
    public String storeLocationCode;
    public String storeLocationName;

    public Bean_storeLocationItems() {
    }
}
