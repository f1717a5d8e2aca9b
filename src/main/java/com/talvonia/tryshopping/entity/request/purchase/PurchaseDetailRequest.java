/*
 * Asks the POrder detail endpoint for one request order, found by the porderId passed to its
 * constructor and stored without checks.
 */
package com.talvonia.tryshopping.entity.request.purchase;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/** 要货单详情 */
@ApiCode("/core/app/Business/POrder/Detail")
public class PurchaseDetailRequest extends BaseRequest {

    private String porderId;

    public PurchaseDetailRequest(String porderId) {
        this.porderId = porderId;
    }

}
