/*
 * Builds the payload for the Pay/CardPay path from the order, amount and member data, plus an
 * optional card number.
 */
package com.talvonia.tryshopping.entity.request.pay;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/** 无盒结算 */
@ApiCode("/retail/app/Business/Pay/CardPay")
public class NBoxRequest extends BaseRequest {

    /** 订单id	 */
    private String orderId;
    /** 单据类型	 */
    private String orderType;
    /** 支付金额	 */
    private double payAmount;

    /**
     * memberId and memberName are set by both constructors; only cardNumber differs between them.
     */
    private String memberId;
    private String memberName;


    /** 会员卡号	 */
    private String cardNumber;


    /**
     * Leaves cardNumber null; otherwise it is identical to the six-argument form.
     */
    public NBoxRequest(String orderId, String orderType, double payAmount, String memberId, String memberName) {
        this.orderId = orderId;
        this.orderType = orderType;
        this.payAmount = payAmount;
        this.memberId = memberId;
        this.memberName = memberName;
    }

    /**
     * Adds cardNumber as the last argument, after the member name.
     */
    public NBoxRequest(String orderId, String orderType, double payAmount, String memberId, String memberName, String cardNumber) {
        this.orderId = orderId;
        this.orderType = orderType;
        this.payAmount = payAmount;
        this.memberId = memberId;
        this.memberName = memberName;
        this.cardNumber = cardNumber;
    }
}
