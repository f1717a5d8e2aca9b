/*
 * Cancels one order, holding its id, a free remark and a separate cancel reason; all three are
 * private and set only by the constructor, and all are Strings, so swapping remark and reason
 * still compiles.
 */
package com.talvonia.tryshopping.entity.request.place;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/retail/app/Business/Order/Cancel")
public class OrderCancelRequest extends BaseRequest {
    private String orderId,remark,cancelReason;

    public OrderCancelRequest(String orderId, String remark, String cancelReason) {
        this.orderId = orderId;
        this.remark = remark;
        this.cancelReason = cancelReason;
    }
}
