/*
 * Request tagged with the Discover/Supply/Agency path that carries a single itemId, set only
 * through its constructor.
 */
package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Discover/Supply/Agency")
public class SourceProductToDXRequest extends BaseRequest {

    private String itemId;

    public SourceProductToDXRequest(String itemId) {
        this.itemId = itemId;
    }
}
