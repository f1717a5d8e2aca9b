/*
 * Paged list of coupons for one member. It adds memberId and an int searchType to PageRequest's
 * paging values, and both are required by the only constructor.
 */
package com.talvonia.tryshopping.entity.request.member;

import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 新增CRM会员优惠券列表请求
 */
@ApiCode("/core/app/Business/MCoupon/List")
public class MemberCouponRequest extends PageRequest {
    private String memberId;// 会员id
    private int searchType;

    public MemberCouponRequest(String memberId, int searchType) {
        this.memberId = memberId;
        this.searchType = searchType;
    }
}
