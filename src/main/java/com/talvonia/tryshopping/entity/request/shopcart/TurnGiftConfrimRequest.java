/*
 * Request for the ShopCart/TrunDonation path that holds a list of cart ids.
 */
package com.talvonia.tryshopping.entity.request.shopcart;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("/core/app/Business/ShopCart/TrunDonation")
public class TurnGiftConfrimRequest extends BaseRequest {

    private List<String> shopCartIds;

    /**
     * The list is stored by reference, not copied, and an empty or null list is accepted as is.
     */
    public TurnGiftConfrimRequest(List<String> shopCartIds) {
        this.shopCartIds = shopCartIds;
    }
}
