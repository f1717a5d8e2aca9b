/*
 * Carries one accept operation on an order: an operation type, the order id and a remark, all
 * fixed at construction.
 */
package com.talvonia.tryshopping.entity.request.place;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/retail/app/Business/Order/Accept")
public class OrderAcceptRequest extends BaseRequest {
    private String optType,orderId,remark;

    public OrderAcceptRequest(String optType, String orderId, String remark) {
        this.optType = optType;
        this.orderId = orderId;
        this.remark = remark;
    }
}
