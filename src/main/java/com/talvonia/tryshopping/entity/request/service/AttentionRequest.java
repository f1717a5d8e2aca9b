/*
 * Wraps one convenience-number id in a request object whose endpoint path comes from the class
 * annotation, and the id is fixed at construction.
 */
package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 是否关注店铺的接口
 */

@ApiCode("/core/app/Convenience/IsConcern")
public class AttentionRequest extends BaseRequest {
    //便民号码Id
    private String convenienceId;

    /**
     * The id is stored exactly as passed, with no null or empty check here.
     */
    public AttentionRequest(String convenienceId) {
        this.convenienceId = convenienceId;
    }
}
