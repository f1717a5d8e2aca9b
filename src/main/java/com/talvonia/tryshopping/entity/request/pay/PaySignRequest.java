package com.talvonia.tryshopping.entity.request.pay;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/** IBox支付接口 */
@ApiCode("/retail/app/Business/Pay/TordeRel")
public class PaySignRequest extends BaseRequest {

	/** 支付类型	*/
	private final String payType;
	private String orderId;
	/** 支付金额	*/
	private double payAmount;
	/** IBox的token	*/
	private String iboxToken;

	/**
	 * 单据类型
	 */
	private String orderType;


	public PaySignRequest(String orderId, double payAmount, String iboxToken,String orderType) {
		// payType is final and fixed here, so every instance carries TordeRel; callers cannot
		// choose it.
		this.payType = "TordeRel";
		this.orderId = orderId;
		this.payAmount = payAmount;
		this.iboxToken = iboxToken;
		this.orderType = orderType;
	}
}
