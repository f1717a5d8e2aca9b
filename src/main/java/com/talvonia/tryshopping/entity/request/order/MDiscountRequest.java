/*
 * Bundles a member id, an order amount and the MDiscountRequestBean items for the Order/MDiscount
 * path, storing each value as passed.
 */
package com.talvonia.tryshopping.entity.request.order;

import com.talvonia.tryshopping.entity.model.MDiscountRequestBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/**
 * 品牌商MDiscount接口
 */
@ApiCode("/retail/app/Business/Order/MDiscount")
public class MDiscountRequest extends BaseRequest {

    /** 会员id */
    private String memberId;
    /** 订单金额 */
    private double orderAmount;
    /** 商品项信息 */
    private List<MDiscountRequestBean> items;

    /**
     * orderAmount is a double, so a fractional amount such as 0.1 is held only approximately.
     */
    public MDiscountRequest(String memberId, double orderAmount, List<MDiscountRequestBean> items) {
        this.memberId = memberId;
        this.orderAmount = orderAmount;
        this.items = items;
    }
}
