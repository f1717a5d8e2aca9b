/*
 * Adds a list of FilterBean search criteria to the fields of PageRequest, for the gathering list
 * path.
 */
package com.talvonia.tryshopping.entity.request;

import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("/retail/app/Business/Gathering/List")
public class SerialNumberRequest extends PageRequest {

    private List<FilterBean> searchBeans;

    /**
     * Stores the caller's list itself, not a copy.
     */
    public SerialNumberRequest(List<FilterBean> searchBeans) {
        this.searchBeans = searchBeans;
    }
}
