package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

/**
 * One delivery's rider status and position. Each tp code field has a matching Name field beside
 * it.
 */
public class Bean_riderLocation {

    /**
     * msg : 骑手已在15:41取货，即将配送
     * riderName :
     * latitude :
     * longitudeZbje : 0
     * sysType : PEIDA（处理中171102010001;待取货171102010002;配送中171102010003;已完成171102010004）
     * deliveredTime : 2019-09-06 17:46:01
     * receiverLongitude :
     * orderStatus : 171102010003
     * riderPhone : -
     * sendTime : 2019-09-06 15:41
     * distance : 3.5218321108042836
     * receiverLatitude :
     * longitude :
     * status : DELIVERED
     */

    public String msg;
    public String riderName;
    public String riderPhone;
    public String sendTime;
    public String deliveredTime;
    public String deliverySysType;
    public String deliverySysTypeName;
    public String tpDeliveryStatus;
    public String tpDeliveryStatusName;
    public String tpOrderStatus;
    public String tpOrderStatusName;
    public double latitude;//骑手纬度
    public double longitude;//骑手经度
    public double receiverLongitude;//门店经度
    public double receiverLatitude;//门店纬度
    /**
     * Distance arrives with no stated unit; the sample value is 3.5218321108042836.
     */
    public double distance;
    public String deliveryId;
}
