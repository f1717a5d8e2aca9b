/*
 * Carries the demand id of one complaint entry, set once, for the cancel path in the class
 * annotation.
 */
package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 取消投诉建议提醒
 */

@ApiCode("/core/app/Estate/Demand/Proposal/Cancel")
public class ComplainUrgeCancelRequest extends BaseRequest {
    //投诉建议编号
    private String demandId;

    /**
     * A null or empty id is stored without a check.
     */
    public ComplainUrgeCancelRequest(String demandId) {
        this.demandId = demandId;
    }
}
