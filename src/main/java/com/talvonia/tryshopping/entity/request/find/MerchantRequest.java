/*
 * Requests a page of MCircle entries for a given typeCode, adding that one field to the paging
 * state inherited from PageRequest.
 */
package com.talvonia.tryshopping.entity.request.find;

import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Discover/MCircle/List")
public class MerchantRequest extends PageRequest {
    private String typeCode;

    public MerchantRequest(String typeCode) {
        this.typeCode = typeCode;
    }
}
