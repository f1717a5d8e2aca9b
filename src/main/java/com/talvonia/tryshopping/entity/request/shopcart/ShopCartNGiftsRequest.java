/*
 * Paged request for the ShopCart/NGifts path that holds a shopCartId and a sword string.
 */
package com.talvonia.tryshopping.entity.request.shopcart;

import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Business/ShopCart/NGifts")
public class ShopCartNGiftsRequest extends PageRequest {

    private String shopCartId;
    private String sword;

    /**
     * Takes sword before shopCartId, matching CombiItemsRequest rather than this class's field
     * order.
     */
    public ShopCartNGiftsRequest(String sword, String shopCartId) {
        this.shopCartId = shopCartId;
        this.sword = sword;
    }
}
