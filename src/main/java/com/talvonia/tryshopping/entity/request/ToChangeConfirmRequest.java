/*
 * Holds a refund id, given once in the constructor, for the refund confirm path.
 */
package com.talvonia.tryshopping.entity.request;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Business/Refund/ToConfirm")
public class ToChangeConfirmRequest extends BaseRequest {


    private String refundId;

    public ToChangeConfirmRequest(String refundId) {
        this.refundId = refundId;
    }
}
