/*
 * Adds several cart entries in one call: itemList holds one ShopCartAddBean per entry and optMode
 * names how they are added.
 */
package com.talvonia.tryshopping.entity.request.place;

import com.talvonia.tryshopping.entity.model.place.ShopCartAddBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("/core/app/Business/ShopCart/BatchAdd")
public class ShopCartBatchAddRequest extends BaseRequest{
    private String optMode;//添加方式
    private List<ShopCartAddBean> itemList;

    /**
     * The list is stored by reference, not copied, so later changes the caller makes to it show
     * through.
     */
    public ShopCartBatchAddRequest(String optMode, List<ShopCartAddBean> itemList) {
        this.optMode = optMode;
        this.itemList = itemList;
    }
}
