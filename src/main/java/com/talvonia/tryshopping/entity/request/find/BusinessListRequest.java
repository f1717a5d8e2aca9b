/*
 * Requests a page of Business entries; it adds no fields and its constructor sets nothing, so all
 * its state is inherited.
 */
package com.talvonia.tryshopping.entity.request.find;

import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Discover/Business/List")
public class BusinessListRequest extends PageRequest {

    public BusinessListRequest() {
    }
}
