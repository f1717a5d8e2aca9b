/*
 * Carries a list of suits in a public field that callers read directly, with no getter; it is null
 * when nothing set it.
 */
package com.talvonia.tryshopping.entity.response.shopcart;

import com.talvonia.tryshopping.entity.model.shopcart.ShopCartSuitsItemBean;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class ShopCartGESResponse extends BaseResponse {
    public List<ShopCartSuitsItemBean> suits;
}
