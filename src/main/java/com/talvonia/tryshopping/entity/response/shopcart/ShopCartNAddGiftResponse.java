/*
 * Carries two quantities as doubles, read through getters; either one reads as 0.0 when nothing
 * set it.
 */
package com.talvonia.tryshopping.entity.response.shopcart;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class ShopCartNAddGiftResponse extends BaseResponse {
    private double getQty;
    private double giveQty;

    public double getGetQty() {
        return getQty;
    }

    public double getGiveQty() {
        return giveQty;
    }
}
