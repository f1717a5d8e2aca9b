/*
 * Paged request that carries only an option name. Paging values come from PageRequest, and its
 * ApiCode string is the same as EditCommonTypeRequest's.
 */
package com.talvonia.tryshopping.entity.request.manage;

import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/retail-order-front/app/System/AppCodes")
public class EditLabelRequest extends PageRequest {
    private String optionName;

    public EditLabelRequest( String optionName) {
        this.optionName = optionName;
    }
}
