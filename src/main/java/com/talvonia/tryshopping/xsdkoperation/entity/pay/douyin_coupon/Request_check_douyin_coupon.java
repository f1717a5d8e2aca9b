package com.talvonia.tryshopping.xsdkoperation.entity.pay.douyin_coupon;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

// ---抖音验券 请求参数 begin-----------------------------------------------------
public class Request_check_douyin_coupon extends BaseRequest_TokenId_Reabam {
    // 订单id
    public String orderId;

    // 用户扫码设备内获取的券码或者输入的券码， 目前不支持一码多券
    public String objectId;
}
