/*
 * Carries one optionName under the same AppCodes ApiCode path as CommonTypeRequest, and has the
 * same shape.
 */
package com.talvonia.tryshopping.entity.request.common;

import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/retail-order-front/app/System/AppCodes")
public class LabelRequest extends BaseRequest {

    private String optionName;

    public LabelRequest(String optionName) {
        this.optionName = optionName;
    }
}
