/*
 * Removes cart entries, given either a list of cart ids with the isClear flag or the flag alone.
 */
package com.talvonia.tryshopping.entity.request.place;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("/core/app/Business/ShopCart/Remove")
public class ShopCartDelItemRequest extends BaseRequest{
    private List<String> shopCartIds;
    private String isClear;

    /**
     * The single-argument form leaves shopCartIds null, so only isClear is set.
     */
    public ShopCartDelItemRequest(String isClear) {
        this.isClear = isClear;
    }

    public ShopCartDelItemRequest(List<String> shopCartIds, String isClear) {
        this.shopCartIds = shopCartIds;
        this.isClear = isClear;
    }
}
