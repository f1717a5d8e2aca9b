/*
 * Request for the Business/Combination/Detail path that carries a single cbId.
 */
package com.talvonia.tryshopping.entity.request.stack;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Business/Combination/Detail")
public class StackDetailRequest extends BaseRequest {

    private String cbId;

    /**
     * cbId is the only value, and null is stored without a check.
     */
    public StackDetailRequest(String cbId) {
        this.cbId = cbId;
    }
}
