/*
 * Holds one refundId, set only through the constructor, for the Refund/Detail ApiCode path.
 */
package com.talvonia.tryshopping.entity.request.exchange;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Business/Refund/Detail")
public class ExchangeDetailRequest extends BaseRequest {

    private String refundId;

    public ExchangeDetailRequest(String refundId) {
        this.refundId = refundId;
    }
}
