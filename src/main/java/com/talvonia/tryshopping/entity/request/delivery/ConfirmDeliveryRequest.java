/*
 * Holds one orderId for the Order/ToDelivery ApiCode path. The constructor is the only place that
 * sets it.
 */
package com.talvonia.tryshopping.entity.request.delivery;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/retail/app/Business/Order/ToDelivery")
public class ConfirmDeliveryRequest extends BaseRequest {

    private String orderId;

    public ConfirmDeliveryRequest(String orderId) {

        this.orderId = orderId;
    }
}
