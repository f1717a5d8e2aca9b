/*
 * Looks up a single order by its public orderId field, which either constructor or a later
 * assignment can set.
 */
package com.talvonia.tryshopping.entity.request.place;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/retail/app/Business/Order/Detail")
public class OrderDetailRequest extends BaseRequest {
    public String orderId;

    public OrderDetailRequest() {
    }

    public OrderDetailRequest(String orderId) {
        this.orderId = orderId;
    }
}
