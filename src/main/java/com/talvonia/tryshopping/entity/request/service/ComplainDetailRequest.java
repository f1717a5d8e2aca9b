/*
 * Carries one demand id, set in the constructor, for the detail lookup path in the class
 * annotation.
 */
package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 维修申请详情
 */

@ApiCode("/core/app/Estate/Demand/Proposal/Detail")
public class ComplainDetailRequest extends BaseRequest {
    //维修编号
    private String demandId;

    /**
     * The id is stored as passed, with no validation.
     */
    public ComplainDetailRequest(String demandId) {
        this.demandId = demandId;
    }
}
