/*
 * Sends an order id, a pay type and an amount to the Order/Pay path.
 */
package com.talvonia.tryshopping.entity.request.pay;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 支付接口
 */
@ApiCode("/core/app/Business/Order/Pay")

public class PayRequest extends BaseRequest {

	private String orderId;
	/** 付款方式 */
	private String payType;
	/** 支付金额	 */
	private Double payAmount;

	/**
	 * payAmount is a boxed Double, so it may be null, unlike the primitive double amounts in the
	 * other pay requests.
	 */
	public PayRequest(String orderId, String payType, Double payAmount) {
		this.orderId = orderId;
		this.payType = payType;
		this.payAmount = payAmount;
	}
}
