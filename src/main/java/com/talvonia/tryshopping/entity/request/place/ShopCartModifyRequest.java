/*
 * Changes one cart entry by id: its int quantity, a double deal price and an isSelect flag.
 */
package com.talvonia.tryshopping.entity.request.place;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Business/ShopCart/Modify")
public class ShopCartModifyRequest extends BaseRequest{
    private String shopCartId;
    private int quantity;
    private double dealPrice;
    private String isSelect;

    /**
     * All four values are required together, so a caller changing only the quantity must still
     * pass the current price and flag.
     */
    public ShopCartModifyRequest(String shopCartId, int quantity, double dealPrice, String isSelect) {
        this.shopCartId = shopCartId;
        this.quantity = quantity;
        this.dealPrice = dealPrice;
        this.isSelect = isSelect;
    }
}
