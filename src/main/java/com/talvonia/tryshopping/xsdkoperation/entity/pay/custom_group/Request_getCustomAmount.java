package com.talvonia.tryshopping.xsdkoperation.entity.pay.custom_group;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

// 自定义支付 获取指定支付方式的支付金额
public class Request_getCustomAmount extends BaseRequest_TokenId_Reabam {

    // 分组Id
    public String cashierGroupId;

    // 自定义支付的code
    public String code;

    // companyId
    public String companyId;

    // 订单号
    public String orderId;
}
