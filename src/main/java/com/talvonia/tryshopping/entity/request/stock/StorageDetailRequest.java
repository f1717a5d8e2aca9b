/*
 * Names one stock-in document by its ID for the detail path in ApiCode. The ID is set only through
 * the constructor.
 */
package com.talvonia.tryshopping.entity.request.stock;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Business/WhsIn/Detail")
public class StorageDetailRequest extends BaseRequest {
    private String whsInId;

    public StorageDetailRequest(String whsInId) {
        this.whsInId = whsInId;
    }
}
