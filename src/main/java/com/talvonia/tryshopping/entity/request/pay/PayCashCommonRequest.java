/*
 * Records a cash payment for the Pay/CashPay path: the amount due, the amount the guest handed
 * over and the change, with optional member data.
 */
package com.talvonia.tryshopping.entity.request.pay;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/** 现金结算通用接口 */
@ApiCode("/retail/app/Business/Pay/CashPay")
public class PayCashCommonRequest extends BaseRequest {
    /** 订单id */
    private String orderId;
    /**
     * 单据类型
     */
    private String orderType;
    /** 支付金额	*/
    private double payAmount;
    /** 客付金额	 */
    private double guestPayment;
    /** 找零金额	*/
    private double changePayment;
    /** 会员id */
    private String memberId;
    /** 会员姓名 */
    private String memberName;

    /**
     * No arithmetic is done here: changePayment is passed in, not derived. For payAmount 85 and
     * guestPayment 100, the caller supplies the 15 itself.
     */
    public PayCashCommonRequest(String orderId, String orderType, double payAmount, double guestPayment, double changePayment) {
        this.orderId = orderId;
        this.orderType = orderType;
        this.payAmount = payAmount;
        this.guestPayment = guestPayment;
        this.changePayment = changePayment;
    }

    /**
     * In this form the member fields come between payAmount and guestPayment, unlike the field
     * order; the five-argument form leaves them null.
     */
    public PayCashCommonRequest(String orderId, String orderType, double payAmount, String memberId, String memberName, double guestPayment, double changePayment) {
        this.orderId = orderId;
        this.orderType = orderType;
        this.payAmount = payAmount;
        this.memberId = memberId;
        this.memberName = memberName;
        this.guestPayment = guestPayment;
        this.changePayment = changePayment;
    }
}
