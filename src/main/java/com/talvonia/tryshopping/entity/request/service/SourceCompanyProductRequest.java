/*
 * Builds a paged product-list request for one supply id.
 */
package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 商品列表
 */

@ApiCode("/core/app/Discover/Supply/Products")
public class SourceCompanyProductRequest extends PageRequest {

    //供应链ID
    private String supplyId;

    /**
     * The id is stored without validation.
     */
    public SourceCompanyProductRequest(String supplyId) {
        this.supplyId = supplyId;
    }
}
