/*
 * Adds orderId and sword to BaseRequest_TokenId_Reabam; both stay null unless set.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_tuihuoOrderDetail extends BaseRequest_TokenId_Reabam{
    public String  orderId ;
    public String  sword;//搜索字段订单编号/商品名称/商品编码


}
