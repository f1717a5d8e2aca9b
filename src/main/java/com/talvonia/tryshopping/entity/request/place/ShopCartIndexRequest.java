/*
 * Paged cart-detail query for an optional member id; the no-argument constructor leaves memberId
 * null.
 */
package com.talvonia.tryshopping.entity.request.place;

import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Business/ShopCart/Detail")
public class ShopCartIndexRequest extends PageRequest{
    private String memberId;

    public ShopCartIndexRequest(String memberId) {
        this.memberId = memberId;
    }

    public ShopCartIndexRequest() {
    }
}
