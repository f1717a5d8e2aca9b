/*
 * Carries one convenience-number id, set in the constructor, for the detail path in the class
 * annotation.
 */
package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 便利号详情接口
 */

@ApiCode("/core/app/Convenience/Detail")
public class ServiceCommonDetailRequest extends BaseRequest {
    //便利号码ID
    private String convenienceId;

    /**
     * No check is made on the id.
     */
    public ServiceCommonDetailRequest(String convenienceId) {
        this.convenienceId = convenienceId;
    }
}
