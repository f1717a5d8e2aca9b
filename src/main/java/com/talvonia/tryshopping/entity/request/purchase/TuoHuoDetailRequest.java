/*
 * Asks the PurchaseReturn detail endpoint for one return note, found by the purchaseReturnId
 * passed to its constructor and stored without checks.
 */
package com.talvonia.tryshopping.entity.request.purchase;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/** 退货单详情 */
@ApiCode("/core/app/Business/PurchaseReturn/Detail")
public class TuoHuoDetailRequest extends BaseRequest {

    private String purchaseReturnId;//退货单ID

    public TuoHuoDetailRequest(String purchaseReturnId) {
        this.purchaseReturnId = purchaseReturnId;
    }
}
