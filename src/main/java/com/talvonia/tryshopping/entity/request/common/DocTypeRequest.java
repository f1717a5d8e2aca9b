/*
 * Holds the same single optionName and AppCodes ApiCode path as the plain option requests, but
 * extends PageRequest instead of BaseRequest.
 */
package com.talvonia.tryshopping.entity.request.common;

import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/retail-order-front/app/System/AppCodes")
public class DocTypeRequest extends PageRequest {

    private String optionName;

    public DocTypeRequest(String optionName) {
        this.optionName = optionName;
    }
}
