/*
 * Carries one item id, set in the constructor, for the product detail path in the class
 * annotation.
 */
package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 产品详情
 */

@ApiCode("/core/app/Discover/Supply/DetailProduct")
public class SourceProductDetailRequest extends BaseRequest {

    //商品编号
    private String itemId;

    /**
     * The id is stored as passed, with no check.
     */
    public SourceProductDetailRequest(String itemId) {
        this.itemId = itemId;
    }
}
