/*
 * Holds the four identifiers sent to the Order/ToRefund ApiCode path, all Strings set by one
 * constructor.
 */
package com.talvonia.tryshopping.entity.request.exchange;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/retail/app/Business/Order/ToRefund")
public class ToExchangeRequest extends BaseRequest {

    private String orderId;
    private String deliveryId;
    /**
     * isDelivery is a String rather than a boolean, so whatever text the caller passes is kept as
     * it is.
     */
    private String isDelivery;
    private String refundApplyId;

    /**
     * Every parameter is a String in field order, so a misplaced argument compiles without error.
     */
    public ToExchangeRequest(String orderId, String deliveryId, String isDelivery, String refundApplyId) {
        this.orderId = orderId;
        this.deliveryId = deliveryId;
        this.isDelivery = isDelivery;
        this.refundApplyId = refundApplyId;
    }
}
