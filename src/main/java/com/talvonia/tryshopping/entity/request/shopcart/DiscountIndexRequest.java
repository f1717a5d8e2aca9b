/*
 * Request for the ShopCart/DiscountList path that declares no fields of its own; its explicit
 * no-argument constructor adds nothing.
 */
package com.talvonia.tryshopping.entity.request.shopcart;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Business/ShopCart/DiscountList")
public class DiscountIndexRequest extends BaseRequest {

    public DiscountIndexRequest() {
    }
}
