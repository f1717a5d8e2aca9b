/*
 * Request for the System/SendMsg path in @ApiCode, holding a mobile number, a msgType and a member
 * id, with an optional order id and pay amount. Three constructors cover these cases, and any
 * field a constructor does not take keeps its Java default.
 */
package com.talvonia.tryshopping.entity.request.message;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * <p/>
 * 功能描述： 用于接口——send message
 */
@ApiCode("/retail/app/System/SendMsg")
public class SendMessageRequest extends BaseRequest {

    private String msgType;
    private String mobile;
    private String orderId;
    private String memberId;

    /**
     * With this constructor orderId stays null and payAmount stays 0.0.
     */
    public SendMessageRequest(String mobile, String msgType, String memberId) {
        this.mobile = mobile;
        this.msgType = msgType;
        this.memberId = memberId;
    }

    /**
     * Sets the order id but leaves payAmount at its default of 0.0.
     */
    public SendMessageRequest(String mobile, String msgType, String orderId, String memberId) {
        this.mobile = mobile;
        this.msgType = msgType;
        this.orderId = orderId;
        this.memberId = memberId;
    }

    private double payAmount;

    /**
     * payAmount sits between orderId and memberId in the argument list, as in (mobile, type,
     * order, 12.5, member).
     */
    public SendMessageRequest(String mobile, String msgType, String orderId, double payAmount, String memberId) {
        this.mobile = mobile;
        this.msgType = msgType;
        this.orderId = orderId;
        this.memberId = memberId;
        this.payAmount = payAmount;
    }
}
