/*
 * Logistics strings: deliveryDate, logisticsName and logisticsNumber.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.caigou;

public class Bean_wuliu {
    public String deliveryDate;
    public String logisticsName;
    public String logisticsNumber;
}
