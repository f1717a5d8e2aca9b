/*
 * Request for the ShopCart/Gifts path with public identifiers for a cart, plan, item, spec and
 * pid. Its three constructors set none of them, only shopCartId, or all five.
 */
package com.talvonia.tryshopping.entity.request.shopcart;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Business/ShopCart/Gifts")
public class ShopCartGESRequest extends BaseRequest {

    public String shopCartId;// 购物车ID
    public String planId;// 方案ID
    public String itemId;// 产品id
    public String specId;// 規格id
    public String pid;// 套装uniID

    public ShopCartGESRequest() {
    }

    /**
     * The other four ids stay null unless assigned afterwards.
     */
    public ShopCartGESRequest(String shopCartId) {
        this.shopCartId = shopCartId;
    }

    /**
     * Argument order follows field declaration order; all five are Strings, so a swap is not
     * caught by the compiler.
     */
    public ShopCartGESRequest(String shopCartId, String planId, String itemId, String specId, String pid) {
        this.shopCartId = shopCartId;
        this.planId = planId;
        this.itemId = itemId;
        this.specId = specId;
        this.pid = pid;
    }

}
