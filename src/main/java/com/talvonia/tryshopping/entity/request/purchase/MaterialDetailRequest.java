/*
 * Asks the material detail endpoint for one material, found by the itemId passed to its
 * constructor and stored without checks.
 */
package com.talvonia.tryshopping.entity.request.purchase;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/** 物料详情 */
@ApiCode("/core/app/Product/GetMaterialDetail")
public class MaterialDetailRequest extends BaseRequest {

    private String itemId;

    public MaterialDetailRequest(String itemId) {
        this.itemId = itemId;
    }
}
