/*
 * Sends a member id and the real money amount to the Order/GetMCardPay path; both are set once in
 * the constructor and cannot be changed afterwards.
 */
package com.talvonia.tryshopping.entity.request.pay;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 品牌商GetMCardPay接口
 */
@ApiCode("/retail/app/Business/Order/GetMCardPay")
public class GetMCardPayRequest extends BaseRequest {


	/** 会员id	 */
	private String memberId;
	/** 实收金额	*/
	private double realMoney;

	public GetMCardPayRequest(String memberId, double realMoney) {
		this.memberId = memberId;
		this.realMoney = realMoney;
	}
}
