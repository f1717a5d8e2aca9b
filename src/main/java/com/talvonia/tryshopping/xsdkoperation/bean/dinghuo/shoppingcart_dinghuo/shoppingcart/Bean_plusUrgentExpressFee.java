/*
 * Serializable urgent-delivery settings for a cart: a remark label, enabled and selected flags,
 * and the extra fee amount.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart;

import java.io.Serializable;

public class Bean_plusUrgentExpressFee implements Serializable{

    /**
     * plusUrgentDeliveryRemark : 加急送达备注名称
     * plusUrgentDeliveryEnable : true
     * plusUrgentDeliverySel : true
     * plusUrgentExpressFeeAmount : 10.0
     */

    public String plusUrgentDeliveryRemark;
    public boolean plusUrgentDeliveryEnable;//是否启用加急单
    public boolean plusUrgentDeliverySel;//是否选择加急单
    public double plusUrgentExpressFeeAmount;//加急单费用
}
