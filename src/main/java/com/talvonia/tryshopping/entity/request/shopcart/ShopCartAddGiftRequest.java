/*
 * Request for the ShopCart/AddGift path, built in one of two shapes. The plan form carries planId
 * and suit items, and the spec form carries specId and pid. Both forms carry shopCartId.
 */
package com.talvonia.tryshopping.entity.request.shopcart;

import com.talvonia.tryshopping.entity.model.shopcart.RequestCombiItemsBean;
import com.talvonia.tryshopping.entity.model.shopcart.RequestSuitBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("/core/app/Business/ShopCart/AddGift")
public class ShopCartAddGiftRequest extends BaseRequest {

    private String shopCartId;//购物车ID
    private String specId;//贈送的規格
    private String pid;
    private String planId;
    private List<RequestCombiItemsBean> combiItems;
    private List<RequestSuitBean> suitItems;

    /**
     * Plan form: specId and pid stay null, and suitItems is stored by reference, not copied.
     */
    public ShopCartAddGiftRequest(String shopCartId, String planId, List<RequestSuitBean> suitItems) {
        this.shopCartId = shopCartId;
        this.planId = planId;
        this.suitItems = suitItems;
    }

    /**
     * Spec form: planId and suitItems stay null; all three parameters are Strings, so argument
     * order is not checked by the compiler.
     */
    public ShopCartAddGiftRequest(String shopCartId, String specId, String pid) {
        this.shopCartId = shopCartId;
        this.specId = specId;
        this.pid = pid;
    }
}
