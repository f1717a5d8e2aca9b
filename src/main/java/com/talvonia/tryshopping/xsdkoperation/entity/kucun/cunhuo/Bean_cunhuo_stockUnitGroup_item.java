/*
 * One unit in a stock unit group: the unit name, its rate, and the quantity counted in that unit.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo;

import java.io.Serializable;

public class Bean_cunhuo_stockUnitGroup_item implements Serializable {

    public double unitRate;
    public String unit;
    public double unitQuantity;

    public Bean_cunhuo_stockUnitGroup_item() {
    }
}
