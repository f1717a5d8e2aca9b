/*
 * Holds a service id, set by the constructor, for the request tagged with the service confirm
 * path.
 */
package com.talvonia.tryshopping.entity.request;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Business/Service/ToConfirm")
public class ToServiceConfirmRequest extends BaseRequest {


    private String serviceId;

    public ToServiceConfirmRequest(String serviceId) {
        this.serviceId = serviceId;
    }
}
