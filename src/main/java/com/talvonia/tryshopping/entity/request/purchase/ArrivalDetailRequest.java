/*
 * Asks the Purchase detail endpoint for one receiving note, found by the purchaseId given to its
 * constructor, which does not check for null.
 */
package com.talvonia.tryshopping.entity.request.purchase;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/** 收货单详情 */
@ApiCode("/core/app/Business/Purchase/Detail")
public class ArrivalDetailRequest extends BaseRequest {

    private String purchaseId;

    public ArrivalDetailRequest(String purchaseId) {
        this.purchaseId = purchaseId;
    }
}
