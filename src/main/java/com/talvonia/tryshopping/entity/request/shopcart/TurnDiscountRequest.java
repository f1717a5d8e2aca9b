/*
 * Request for the ShopCart/TrunDiscount path that wraps a list of TurnDiscountUpBean items.
 */
package com.talvonia.tryshopping.entity.request.shopcart;

import com.talvonia.tryshopping.entity.model.shopcart.TurnDiscountUpBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("/core/app/Business/ShopCart/TrunDiscount")
public class TurnDiscountRequest extends BaseRequest {

    private List<TurnDiscountUpBean> items;

    /**
     * Keeps the caller's list reference without copying; a null or empty list is stored as given.
     */
    public TurnDiscountRequest(List<TurnDiscountUpBean> items) {
        this.items = items;
    }
}
