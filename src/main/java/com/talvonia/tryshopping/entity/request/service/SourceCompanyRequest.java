/*
 * Carries one supply id, set in the constructor, for the supply detail path in the class
 * annotation.
 */
package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 供应链详情
 */

@ApiCode("/core/app/Discover/Supply/Detail")
public class SourceCompanyRequest extends BaseRequest {

    //供应编号
    private String supplyId;

    /**
     * Null or empty ids are stored as is.
     */
    public SourceCompanyRequest(String supplyId) {
        this.supplyId = supplyId;
    }
}
