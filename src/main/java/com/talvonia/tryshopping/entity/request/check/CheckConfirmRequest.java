/*
 * Request that confirms one stock check voucher, carrying only its ckvId in addition to what
 * BaseRequest adds.
 */
package com.talvonia.tryshopping.entity.request.check;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 盘点单确认, 只带单据主键ID
 */
@ApiCode("/inventory/check/checkvouch/confirm")
public class CheckConfirmRequest extends BaseRequest {
    private String ckvId;

    public CheckConfirmRequest(String ckvId) {
        this.ckvId = ckvId;
    }
}
