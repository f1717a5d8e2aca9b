/*
 * Confirms edits to the order named by orderId; clearGift and editDraftOrder are flags that
 * default to false.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/**
 * 确认修改订货采购申请/修改寻源订单
 */
public class Request_editDingHuoOrder extends BaseRequest_TokenId_Reabam{

	public boolean clearGift;
	public String orderId;//订单ID

	public boolean editDraftOrder;
	
}
