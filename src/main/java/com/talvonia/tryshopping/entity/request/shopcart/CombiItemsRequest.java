/*
 * Paged request for the ShopCart/CombiItems path that pairs a sword string with a shopCartId.
 */
package com.talvonia.tryshopping.entity.request.shopcart;

import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Business/ShopCart/CombiItems")
public class CombiItemsRequest extends PageRequest {

    private String sword;
    private String shopCartId;

    /**
     * Parameter order is sword first, then shopCartId; both are Strings, so swapped arguments
     * still compile.
     */
    public CombiItemsRequest(String sword, String shopCartId) {
        this.sword = sword;
        this.shopCartId = shopCartId;
    }
}
