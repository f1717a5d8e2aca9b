/*
 * Requests a page of Household entries; like the other list requests, it adds no fields beyond
 * inherited paging state.
 */
package com.talvonia.tryshopping.entity.request.find;

import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Discover/Household/List")
public class ConsultListRequest extends PageRequest {

    public ConsultListRequest() {

    }
}
