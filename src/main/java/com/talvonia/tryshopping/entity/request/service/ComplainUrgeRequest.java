/*
 * Carries one demand id, set once in the constructor, for the urge path given by the class
 * annotation.
 */
package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 催办维修
 */

@ApiCode("/core/app/Estate/Demand/Repair/Urge")
public class ComplainUrgeRequest extends BaseRequest {
    //维修编号
    private String demandId;

    /**
     * The id is stored exactly as passed.
     */
    public ComplainUrgeRequest(String demandId) {
        this.demandId = demandId;
    }
}
