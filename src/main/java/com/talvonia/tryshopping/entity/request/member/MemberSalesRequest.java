/*
 * Paged list of one member's marketing records. It adds memberId to the paging values from
 * PageRequest.
 */
package com.talvonia.tryshopping.entity.request.member;

import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 会员的营销记录（营销明细专用）
 */
@ApiCode("/core/app/Business/MAct/List")
public class MemberSalesRequest extends PageRequest {
    private String memberId;// 会员id

    public MemberSalesRequest(String memberId) {
        this.memberId = memberId;
    }
}
