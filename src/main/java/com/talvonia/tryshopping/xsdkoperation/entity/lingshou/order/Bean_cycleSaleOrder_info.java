/*
 * Serializable summary of one cycle sale order; the sample above also shows nextDeliveryTime and
 * saleOrderItemIds, which have no field here.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import java.io.Serializable;

public class Bean_cycleSaleOrder_info implements Serializable {

    /**
     * nextDeliveryTime : 7月1日
     * saleOrderItemIds : [{"id":"8ae044f0bacb41509ff7bf8d17522fb0","nper":1,"status":"DISPATCH","statusName":"待配送","deliveryDate":"20190718","isDelivery":0,"userSelect":true}]
     * alias : 周期102个、返0.5个，送1个
     * orderId : b743ff11f8804d939ff38c3cfe7ce847
     * salePrice : 999
     * deliveryCount : 10.5
     * intervalCycle : 0
     * totalDeliveryCount : 102
     * alreadyDeliveryTime : 1
     */

    public String alias;
    public String orderId;
    public double salePrice;
    /**
     * A double because counts can be fractional, as the sample value 10.5 shows.
     */
    public double deliveryCount;
    public int intervalCycle;
    /**
     * Whole-number total, such as 102 in the sample.
     */
    public int totalDeliveryCount;
    /**
     * Kept as a String even though the sample value 1 is numeric.
     */
    public String alreadyDeliveryTime;
}
