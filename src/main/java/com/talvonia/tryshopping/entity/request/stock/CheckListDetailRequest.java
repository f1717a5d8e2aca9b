/*
 * Identifies one stock-check voucher by its ID for the detail path in ApiCode. The constructor is
 * the only place the ID is set.
 */
package com.talvonia.tryshopping.entity.request.stock;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/inventory/check/checkvouch/app/detail")
public class CheckListDetailRequest extends BaseRequest {
    private String ckvId;

    public CheckListDetailRequest(String ckvId) {
        this.ckvId = ckvId;
    }
}
