/*
 * One batch entry with its code, production date as text, spec id and quantity; quantity and
 * validDays are doubles even though the sample uses whole numbers.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo;

public class Bean_Content_pici {
    /**
     * "batchCode":"577432",
     "productionDate":"2014-10-13",
     "quantity":1,
     "specId":"171157573948399616",
     "validDays":1
     */

    public String batchCode;
    public String productionDate;
    public double quantity;
    public String specId;
    public double validDays;

}
