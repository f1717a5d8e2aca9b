package com.talvonia.tryshopping.xsdkoperation.entity.pay.check_type;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

// 支付-结算-判断使用哪种支付（原生支付，还是组合支付），请求参数
public class Request_check_type extends BaseRequest_TokenId_Reabam {
    // 会员信息
    public String memberId;

    // 购物车id
    public String shopCartKey;
}
