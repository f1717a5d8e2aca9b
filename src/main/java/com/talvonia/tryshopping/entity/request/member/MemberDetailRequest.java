/*
 * Fetches one member's details, with searchType choosing which of the identifiers the request
 * relies on.
 */
package com.talvonia.tryshopping.entity.request.member;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 会员详情专用
 */
@ApiCode("/retail/app/Business/Member/Detail")
public class MemberDetailRequest extends BaseRequest {
    private String searchType;// 查询条件类型0:手机号码 1:微信openId 2:会员id 3:卡信息id
    private String memberId;// 会员id

    private String openId;//查询条件
    private String phone;//查询条件

    /**
     * Phone stays null in this form, so a phone search (searchType 0) needs the four-argument
     * constructor.
     */
    public MemberDetailRequest(String searchType, String memberId, String openId) {
        this.searchType = searchType;
        this.memberId = memberId;
        this.openId = openId;
    }

    /**
     * Sets every identifier. Identifiers the chosen searchType does not use can be passed as null.
     */
    public MemberDetailRequest(String searchType, String memberId, String openId, String phone) {
        this.searchType = searchType;
        this.memberId = memberId;
        this.openId = openId;
        this.phone = phone;
    }
}
