/*
 * Carries an order id, an order type, an amount and member details for the Pay/AliQrPay path.
 * Unlike most requests here, its fields are public, so a caller can build an empty instance and
 * assign the fields directly.
 */
package com.talvonia.tryshopping.entity.request.pay;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 支付宝扫码支付
 */
@ApiCode("/retail/app/Business/Pay/AliQrPay")
public class AlipayCodeRequest extends BaseRequest {
    /** 订单id */
    public String orderId;
    /**
     * 单据类型
     */
    public String orderType;
    /** 支付金额 */
    public double payAmount;
    /** 会员Id */
    public String memberId;
    /** 会员名称 */
    public String memberName;

    /**
     * The no-argument form leaves every string null and payAmount at 0.0 until a caller assigns
     * them.
     */
    public AlipayCodeRequest() {
        super();
    }

    public AlipayCodeRequest(String orderId, String orderType, double payAmount, String memberId, String memberName) {
        this.orderId = orderId;
        this.orderType = orderType;
        this.payAmount = payAmount;
        this.memberId = memberId;
        this.memberName = memberName;
    }
}
