/*
 * Paged list of a member's card and goods consumption records. memberId is public, so a caller can
 * use the no-argument constructor and assign the id afterwards.
 */
package com.talvonia.tryshopping.entity.request.member;

import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 业绩订单列表数据,分页 商品或者是会员卡 消费记录
 */
@ApiCode("/retail/app/Business/Member/CardRecords")
public class MemberStoreListRequest extends PageRequest {
    public String memberId;

    public MemberStoreListRequest() {
    }

    public MemberStoreListRequest(String memberId) {
        this.memberId = memberId;
    }
}
