/*
 * Requests product types for placing an order, qualified by a filter type and an operation type,
 * both public and both set by the one constructor.
 */
package com.talvonia.tryshopping.entity.request.place;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/product-front/app/Business/Order/ProductTypes")
public class PlaceOrderTypeRequest extends BaseRequest {
    public String filterType;
    public String optType;

    public PlaceOrderTypeRequest(String filterType, String optType) {
        this.filterType = filterType;
        this.optType = optType;
    }
}
