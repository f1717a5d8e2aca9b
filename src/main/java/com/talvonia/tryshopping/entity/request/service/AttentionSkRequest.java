/*
 * Holds the same single convenience id as AttentionRequest, but under a different annotated
 * endpoint path.
 */
package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 店铺关注
 */

@ApiCode("/core/app/Convenience/Concern")
public class AttentionSkRequest extends BaseRequest {

    /**
     * No accessor exists in this class, so the constructor is the only place this value is set.
     */
    private String convenienceId;
    public AttentionSkRequest(String convenienceId) {
        this.convenienceId = convenienceId;
    }

}
