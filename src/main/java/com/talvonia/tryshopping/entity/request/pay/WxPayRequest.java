/*
 * Wraps an order number for the Order/getWxPayForScan path, using orderNo where the other requests
 * use orderId.
 */
package com.talvonia.tryshopping.entity.request.pay;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 微信扫码支付
 */
@ApiCode("/core/app/Business/Order/getWxPayForScan")
public class WxPayRequest extends BaseRequest {

	private String orderNo;

	public WxPayRequest(String orderNo) {
		this.orderNo = orderNo;
	}
}
