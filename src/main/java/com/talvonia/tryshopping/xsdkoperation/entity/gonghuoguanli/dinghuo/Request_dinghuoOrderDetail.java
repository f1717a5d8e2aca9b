/*
 * Asks for the detail of one order by orderId; two flags say whether it is a return or a refund
 * document.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/**
 * 供货关系-订货单详情
 */
public class Request_dinghuoOrderDetail extends BaseRequest_TokenId_Reabam{
	
	public String orderId;//订单号
	public boolean isOrderOrderChange;//false表示订单，true表示退货单
	public boolean isOrderRefund;//true表示退款单，false不是退款单
}
