/*
 * Paged request, extending PageRequest, for the Business/Case/ItemList path; it adds only a
 * caseID, which is fixed at construction.
 */
package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Business/Case/ItemList")
public class UniGoodsRequest extends PageRequest {

    private String caseID;

    public UniGoodsRequest(String caseID) {
        this.caseID = caseID;
    }
}
