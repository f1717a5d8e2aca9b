/*
 * Token-carrying request that asks the server to refresh one payment's status, naming it by group
 * id and gathering id.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.pay;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

// 服务端刷新订单支付状态
public class Request_refreshPayStatus extends BaseRequest_TokenId_Reabam {
    public String groupId;
    public String gatheringId;
}
