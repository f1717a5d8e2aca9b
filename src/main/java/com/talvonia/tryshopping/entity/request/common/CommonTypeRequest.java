/*
 * Holds a single optionName string in a BaseRequest subclass tagged with the System/AppCodes
 * ApiCode path.
 */
package com.talvonia.tryshopping.entity.request.common;

import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/retail-order-front/app/System/AppCodes")
public class CommonTypeRequest extends BaseRequest {

    private String optionName;

    public CommonTypeRequest(String optionName) {
        this.optionName = optionName;
    }
}
