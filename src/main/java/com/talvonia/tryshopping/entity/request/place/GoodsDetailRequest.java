/*
 * Product-detail request whose fields are public, so they can also be set after construction; the
 * no-argument constructor leaves all three null.
 */
package com.talvonia.tryshopping.entity.request.place;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/product-front/app/Product/GetProductDetail")
public class GoodsDetailRequest extends BaseRequest {
    /**
     * No constructor sets sourceType, so callers must assign it directly.
     */
    public String sourceType;//来源
    public String itemId;
    public String isShopCart;//来源购物车
    public GoodsDetailRequest() {
    }
    public GoodsDetailRequest(String itemId, String isShopCart) {
        this.itemId = itemId;
        this.isShopCart = isShopCart;
    }
    public GoodsDetailRequest(String itemId) {
        this.itemId = itemId;
    }
}
