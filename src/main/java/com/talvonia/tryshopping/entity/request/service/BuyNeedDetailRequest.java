/*
 * Carries one purchase-request id, set once in the constructor, for the path named in the class
 * annotation.
 */
package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 求购详情接口
 */

@ApiCode("/core/app/Business/MbReq/getDetail")
public class BuyNeedDetailRequest extends BaseRequest {
    //求购ID
    private String reqID;

    /**
     * A null or empty id is stored as is.
     */
    public BuyNeedDetailRequest(String reqID) {
        this.reqID = reqID;
    }
}
