/*
 * Sends an order id, a type and an amount, with optional member details, to the Pay/MarketPay
 * path.
 */
package com.talvonia.tryshopping.entity.request.pay;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/** 营运商pay接口 */
@ApiCode("/retail/app/Business/Pay/MarketPay")
public class MarketPayRequest extends BaseRequest {

    private String orderId;
    /** 单据类型 */
    private String orderType;
    /** 支付金额 */
    private double payAmount;
    /** 会员id */
    private String memberId;
    /** 会员姓名 */
    private String memberName;

    /**
     * The three-argument form leaves memberId and memberName null.
     */
    public MarketPayRequest(String orderId, String orderType, double payAmount) {
        this.orderId = orderId;
        this.orderType = orderType;
        this.payAmount = payAmount;
    }

    /**
     * The full form; apart from the two member fields it matches the three-argument one.
     */
    public MarketPayRequest(String orderId, String orderType, double payAmount, String memberId, String memberName) {
        this.orderId = orderId;
        this.orderType = orderType;
        this.payAmount = payAmount;
        this.memberId = memberId;
        this.memberName = memberName;
    }
}
