/*
 * Request for the ShopCart/UpdatePlan path naming a shopCartId and a planId, both fixed at
 * construction.
 */
package com.talvonia.tryshopping.entity.request.shopcart;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Business/ShopCart/UpdatePlan")
public class ShopCartUpdatePlanRequest extends BaseRequest {

    private String shopCartId;
    private String planId;

    /**
     * Both parameters are Strings, with shopCartId first.
     */
    public ShopCartUpdatePlanRequest(String shopCartId, String planId) {
        this.shopCartId = shopCartId;
        this.planId = planId;
    }

}
