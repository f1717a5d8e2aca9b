/*
 * Names one stock-out document by its ID for the detail path in ApiCode. The ID is set only
 * through the constructor.
 */
package com.talvonia.tryshopping.entity.request.stock;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Business/WhsOut/Detail")
public class OutStorageDetailRequest extends BaseRequest {
    private String whsOutId;

    public OutStorageDetailRequest(String whsOutId) {
        this.whsOutId = whsOutId;
    }
}
