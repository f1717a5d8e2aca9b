/*
 * Paged query of one member's points detail. It adds memberId to the paging values inherited from
 * PageRequest.
 */
package com.talvonia.tryshopping.entity.request.member;

import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 会员的积分查询（积分明细专用）
 */
@ApiCode("/core/app/Business/Member/findIntegralList")
public class IntegralRequest extends PageRequest {
    private String memberId;// 会员id

    public IntegralRequest(String memberId) {
        this.memberId = memberId;
    }
}
