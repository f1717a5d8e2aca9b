/*
 * Requests a page of Train entries; all state, including paging, is inherited, as the constructor
 * sets nothing.
 */
package com.talvonia.tryshopping.entity.request.find;

import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Discover/Train/List")
public class TrainListRequest extends PageRequest {

    public TrainListRequest() {
    }
}
