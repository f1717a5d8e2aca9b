/*
 * Fetches stored-value card options for a card type and a member. Both values are required by the
 * only constructor and stay fixed, because the fields are private with no setters.
 */
package com.talvonia.tryshopping.entity.request.member;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 储值规则
 */
@ApiCode("/retail/app/Business/Member/CardOptions")
public class MemberStoreRequest extends BaseRequest {
    private String cardType;// 卡类型
    private String memberId;

    public MemberStoreRequest(String cardType, String memberId) {
        this.cardType = cardType;
        this.memberId = memberId;
    }
}
