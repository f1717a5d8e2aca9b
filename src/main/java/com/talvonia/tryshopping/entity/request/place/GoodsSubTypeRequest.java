/*
 * Requests the child product types under one parent; the parent id is the only field and the
 * constructor fixes it.
 */
package com.talvonia.tryshopping.entity.request.place;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Platform/ProductType/SubList")
public class GoodsSubTypeRequest extends BaseRequest{
    private String parentID;

    public GoodsSubTypeRequest(String parentID) {
        this.parentID = parentID;
    }
}
