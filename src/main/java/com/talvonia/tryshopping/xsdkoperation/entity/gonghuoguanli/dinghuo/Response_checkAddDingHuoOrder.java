/*
 * Models the reply when an order is checked before it is added: the success flag isOk, a list of
 * error messages, and a nested data object of this same type.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_checkAddDingHuoOrder extends BaseResponse_Reabam {

	// {"isOk":true,"errorMsg":[],"nextStep":[],"data":
	// [{"code":"1201002","name":"微信支付","id":"160122133105342421910860000101","desc":"1、微信公众号支付
	// 2、PC微信扫码支付"},
	// {"code":"2016001","name":"信用账户支付","id":"160114011748214635863580000101","desc":""},
	// {"code":"1400001","name":"现金支付","id":"160112104644053214717060000101","desc":"货到付款"},
	// {"code":"1100001","name":"和包支付","id":"160114011748214635863580000101","desc":""}],
	// "attachData":null,"createTimestamp":0,"notificationMsg":""}

	public Response_checkAddDingHuoOrder data;
	/**
	 * Holds any error texts; the sample reply sends an empty list together with isOk true.
	 */
	public List<String> errorMsg;
	public boolean isOk;
	
}
