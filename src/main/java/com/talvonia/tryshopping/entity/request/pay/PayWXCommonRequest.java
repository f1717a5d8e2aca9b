/*
 * Carries an order id, a type, an amount and member details for the Pay/WxScanPay path.
 */
package com.talvonia.tryshopping.entity.request.pay;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 微信扫码支付通用接口
 */
@ApiCode("/retail/app/Business/Pay/WxScanPay")
public class PayWXCommonRequest extends BaseRequest {
    /** 订单id */
    private String orderId;
    /**
     * 单据类型
     */
    private String orderType;
    /** 微信付款 */
    private double payAmount;
    /** 会员Id */
    private String memberId;
    /** 会员名称 */
    private String memberName;

    /**
     * Same argument order as AlipayCodeRequest, but the fields are private and there is no empty
     * constructor, so all five values must be given at creation.
     */
    public PayWXCommonRequest(String orderId, String orderType, double payAmount, String memberId, String memberName) {
        this.orderId = orderId;
        this.orderType = orderType;
        this.payAmount = payAmount;
        this.memberId = memberId;
        this.memberName = memberName;
    }
}
