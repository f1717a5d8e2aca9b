package com.talvonia.tryshopping.xsdkoperation.entity.pay.custom_group;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

//自定义 组合支付
public class Request_getCustomPayGroup extends BaseRequest_TokenId_Reabam {

    // 分组id
    public String cashierGroupId;
    // 订单编号
    public String orderId;
}
