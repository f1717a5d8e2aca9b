/*
 * Paged query for the coupons available to a member, given the order amount as a double and the
 * ids of the items in the order.
 */
package com.talvonia.tryshopping.entity.request.place;

import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("/core/app/Business/Coupon/getAvailableList")
public class OrderCouponRequest extends PageRequest{
    private String memberId;
    private double orderAmt;
    private List<String> itemIds;

    public OrderCouponRequest(String memberId, double orderAmt, List<String> itemIds) {
        this.memberId = memberId;
        this.orderAmt = orderAmt;
        this.itemIds = itemIds;
    }
}
