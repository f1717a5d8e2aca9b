/*
 * Same shape as MCardPayRequest but tagged with the Pay/SCardPay path: order id, type, amount and
 * verification data.
 */
package com.talvonia.tryshopping.entity.request.pay;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 零售商SCardPay接口
 */
@ApiCode("/retail/app/Business/Pay/SCardPay")
public class SCardPayRequest extends BaseRequest {


    private String orderId;
    /** 类型 */
    private String orderType;
    /** 实收金额(手动输入)	*/
    private double payAmount;
    /** 验证码/密码	 */
    private String payMsgCode;

    /** 验证方式 */
    private String payPwdType;
    /** 支付密码,与验证码/密码相同 */
    private String payPwd;

    public SCardPayRequest(String orderId, String orderType, double payAmount, String payMsgCode, String payPwdType) {
        this.orderId = orderId;
        this.orderType = orderType;
        this.payAmount = payAmount;
        this.payMsgCode = payMsgCode;
        this.payPwdType = payPwdType;
        // payPwd takes payMsgCode's value instead of its own argument, so the two fields always
        // match.
        this.payPwd = payMsgCode;
    }
}
