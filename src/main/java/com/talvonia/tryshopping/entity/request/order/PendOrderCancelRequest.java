/*
 * Sends an order id and a remark to the PendOrder/Cancel path.
 */
package com.talvonia.tryshopping.entity.request.order;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 挂单取消接口
 */
@ApiCode("/retail/app/PendOrder/Cancel")
public class PendOrderCancelRequest extends BaseRequest {

    /** 备注	 */
    private String remark;

    /** 订单id */
    private String orderId;

    /**
     * Takes orderId first and remark second, the reverse of the field order; both are strings, so
     * swapping them still compiles.
     */
    public PendOrderCancelRequest(String orderId, String remark) {
        this.remark = remark;
        this.orderId = orderId;
    }
}
