package com.talvonia.tryshopping.xsdkoperation.entity.pay.meituan_coupon;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

// ---美团验券 请求参数 begin----------------------------------------------------------------------------------------------------------------
public class Request_check_meituan_coupon extends BaseRequest_TokenId_Reabam {
    // 订单id
    public String orderId;
    // 团购券码, 一分钟内(最多五次)不重复核销。
    public String groupCouponSku;
    // 用户输入核销券的数量；
    public int groupCouponUseQty;
}
