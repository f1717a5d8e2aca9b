package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

/**
 * One numbered period (nper) of a cycle order, keyed by id and linked back to orderId.
 */
public class Bean_cycle_sale_order_item {

    /**
     * firstDelivery : true
     * nextDelivery : false
     * id : a1f369ab1ebc4ede9d53c9227fd4463d
     * refundQuality : 0
     * week : 星期六
     * quality : 1
     * nper : 1
     * status : DELIVERED
     * statusName : 已配送
     * deliveryQuality : 1
     * deliveryDate : 20190518
     * isDelivery : 1
     * orderId : 116b1bb43bda482cb4cfdafc1c51c5b8
     * isCancel : 0（1已取消）
     * refundStatus : 0
     * deliveryId : 4e26d534c1574f43b6bb67de3d0511ea
     * isFirstDeliveryNper : 0
     * userSelectPrice : 0.03
     * userSelect : false
     */

    public boolean firstDelivery;
    public boolean nextDelivery;
    public String id;
    public double refundQuality;
    public String week;
    public double quality;
    public int nper;
    public String status;
    public String statusName;
    public double deliveryQuality;
    public String deliveryDate;
    /**
     * The samples pair isDelivery 1 with status DELIVERED, and 0 with status DISPATCH.
     */
    public int isDelivery;
    public String orderId;
    public int isCancel;//（1已取消）
    public int refundStatus;
    public String deliveryId;
    public int isFirstDeliveryNper;
    public double userSelectPrice;
    public boolean userSelect;
}
