/*
 * Sends a distributor's accept or reject decision on one order, with status ACCEPTED or REJECTED
 * and a remark.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/**
 * 经销商同意或者拒绝采购申请
 */
public class Request_doDingHuoAccept extends BaseRequest_TokenId_Reabam{
	
	public String orderId;
//	status = REJECTED(拒绝)、ACCEPTED（同意）
	public String status;
	public String remark;
	
}
