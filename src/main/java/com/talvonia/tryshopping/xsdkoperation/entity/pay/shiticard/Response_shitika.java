/*
 * Card response whose fields sit directly on the response, with no nested data field, covering
 * card number, face value, discount, balance in fen and minimum use in yuan.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.pay.shiticard;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

// 实体卡-实体卡充值
public class Response_shitika extends BaseResponse_Reabam {
    //渠道卡号
    public String cardNo;
    //卡面额
    public double denomination;
    //储值卡折扣(码上储值)
    public double discountPrice;
    //除了扫码/付款码支付外,其他需要传
    public String cardCode;
    public String remark;
    public String cardType;

    // double 分
    public double balance;
    // double 元
    public double minUse;
    public int isMinUse;
    public double cardPayAmount;
}
