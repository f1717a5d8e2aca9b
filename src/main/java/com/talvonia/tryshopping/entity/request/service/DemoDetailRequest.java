/*
 * Carries one case id, set in the constructor, for the detail path in the class annotation.
 */
package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 使用家案例详情
 */

@ApiCode("/core/app/Business/Case/Detail")
public class DemoDetailRequest extends BaseRequest {
    //案例ID
    private String caseID;

    /**
     * The id is stored as passed.
     */
    public DemoDetailRequest(String caseID) {
        this.caseID = caseID;
    }
}
