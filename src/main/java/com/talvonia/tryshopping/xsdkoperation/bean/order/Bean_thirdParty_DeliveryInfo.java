/*
 * Result of a delivery query: a success flag with message, then the delivery id and order,
 * delivery and system status codes, each paired with a display name.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.order;

public class Bean_thirdParty_DeliveryInfo {
    public String msg;
    public boolean success;

    public String deliveryId;
    public String tpOrderStatus;//物流状态
    public String tpOrderStatusName;//物流状态名称
    public String tpDeliveryStatus;//配送状态
    public String tpDeliveryStatusName;//配送状态名称
    public String deliverySysType;//配送系统
    public String deliverySysTypeName;//配送系统名称
}
