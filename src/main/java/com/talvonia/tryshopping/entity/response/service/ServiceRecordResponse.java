/*
 * Pairs one MemberItemBean with a list of CommonGoodsInfoBean order items, the same two parts
 * ServiceDetailResponse also holds.
 */
package com.talvonia.tryshopping.entity.response.service;

import com.talvonia.tryshopping.entity.model.CommonGoodsInfoBean;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class ServiceRecordResponse extends BaseResponse {
    private MemberItemBean member;
    /**
     * Null, not empty, when no items were set.
     */
    private List<CommonGoodsInfoBean> orderItem;

    public MemberItemBean getMember() {
        return member;
    }

    public List<CommonGoodsInfoBean> getOrderItem() {
        return orderItem;
    }
}
