package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

/**
 * Plan header returned with the gift rows. sptype is a String here, though the sample shows a bare
 * 2.
 */
public class Bean_Plan_orderGiftList {

    /**
     * selQty : 0.0
     * sptypeName : 消费送
     * sptype : 2
     * quantity : 0
     * planId : 1092
     * planTitle : 周期购商品2、销售送1个、周期102个、返0.5个
     */

    public String sptypeName;
    public String sptype;
    public String planId;
    public String planTitle;
    public double selQty;
    public double quantity;
}
