/*
 * Carries a member id and an order amount, both fixed by the constructor, for the order
 * express-fee path.
 */
package com.talvonia.tryshopping.entity.request;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/retail/app/Business/Order/ExpressFee")
public class ExpressFeeRequest extends BaseRequest {

    private String memberId;
    /**
     * A double, so not an exact decimal.
     */
    private double orderAmount;

    public ExpressFeeRequest(String memberId, double orderAmount) {
        this.memberId = memberId;
        this.orderAmount = orderAmount;
    }
}
