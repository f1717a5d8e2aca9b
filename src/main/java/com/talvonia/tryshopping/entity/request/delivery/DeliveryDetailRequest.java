/*
 * Holds a public deliveryId for the Order/DeliveryDetail ApiCode path. It can be set through the
 * constructor or assigned directly.
 */
package com.talvonia.tryshopping.entity.request.delivery;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/retail/app/Business/Order/DeliveryDetail")
public class DeliveryDetailRequest extends BaseRequest {

    public String deliveryId;

    /**
     * The no-argument form leaves deliveryId null until the caller assigns the public field.
     */
    public DeliveryDetailRequest() {
    }

    public DeliveryDetailRequest(String deliveryId) {
        this.deliveryId = deliveryId;
    }
}
