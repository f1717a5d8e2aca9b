/*
 * Gathers an edit type, ID, warehouse name and isDefault value for the warehouse edit path named
 * by ApiCode. isDefault is kept as a String, not a boolean.
 */
package com.talvonia.tryshopping.entity.request.stock;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Business/Whs/EditWhs")
public class AddStockRequest extends BaseRequest {
    private String editType;
    private String id;
    private String whsName;
    private String isDefault;
    public AddStockRequest(String editType, String id, String whsName, String isDefault) {
        this.editType = editType;
        this.id = id;
        this.whsName = whsName;
        this.isDefault = isDefault;
    }
}
