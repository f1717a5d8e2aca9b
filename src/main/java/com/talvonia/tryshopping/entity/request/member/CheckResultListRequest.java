/*
 * Paged list of body check results for one member. It is filtered by memberId, and the paging
 * values come from PageRequest.
 */
package com.talvonia.tryshopping.entity.request.member;

import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/BodyCheck/CheckResult/List")
public class CheckResultListRequest extends PageRequest {
    private String memberId;// 查询条件id

    public CheckResultListRequest(String memberId) {
        this.memberId = memberId;
    }
}
