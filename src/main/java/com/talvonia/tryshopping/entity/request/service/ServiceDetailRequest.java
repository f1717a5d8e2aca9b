/*
 * Carries one service id, set in the constructor, for the service detail path in the class
 * annotation.
 */
package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 服务详情
 */

@ApiCode("/core/app/Business/Service/Detail")
public class ServiceDetailRequest extends BaseRequest {
    //服务  编号
    private String serviceId;

    /**
     * The id is stored exactly as passed.
     */
    public ServiceDetailRequest(String serviceId) {
        this.serviceId = serviceId;
    }
}
