/*
 * Carries an order id and an optional docType for the residue-pay path.
 */
package com.talvonia.tryshopping.entity.request;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/retail/app/Business/Order/ToResiduePay")
public class ToResiduePayRequest extends BaseRequest {

    private String orderId;
    private String docType;

    /**
     * Leaves docType null; the two-argument form sets it.
     */
    public ToResiduePayRequest(String orderId) {
        this.orderId = orderId;
    }

    public ToResiduePayRequest(String orderId, String docType) {
        this.orderId = orderId;
        this.docType = docType;
    }
}
