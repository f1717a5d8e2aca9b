/*
 * Request for the ShopCart/Modify path that carries a cart id, a quantity and an isSelect flag,
 * all fixed at construction.
 */
package com.talvonia.tryshopping.entity.request.shopcart;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Business/ShopCart/Modify")
public class ShopCartGiftMergeRequest extends BaseRequest {

    private String shopCartId;
    /**
     * Typed double rather than int, so a fractional value is representable.
     */
    private double quantity;
    private String isSelect;

    public ShopCartGiftMergeRequest(String shopCartId, double quantity,
                                    String isSelect) {
        this.shopCartId = shopCartId;
        this.quantity = quantity;
        this.isSelect = isSelect;
    }

}
