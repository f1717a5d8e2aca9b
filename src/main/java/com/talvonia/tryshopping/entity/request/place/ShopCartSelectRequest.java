/*
 * Carries a single isSelect flag for the select-all cart path, fixed by the constructor.
 */
package com.talvonia.tryshopping.entity.request.place;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Business/ShopCart/SelAll")
public class ShopCartSelectRequest extends BaseRequest{
    private String isSelect;

    public ShopCartSelectRequest(String isSelect) {
        this.isSelect = isSelect;
    }
}
