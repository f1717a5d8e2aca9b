/*
 * Pay request extending BaseRequest_TokenId_Reabam; ifLaterPay is a boxed Integer and can stay
 * null, unlike payAmount, which defaults to 0.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_zjglPay2 extends BaseRequest_TokenId_Reabam {
    public String companyId;
    public String orderId;
    public double payAmount;
    public String orderType;
    public String paySubcategory;
    public Integer ifLaterPay;//	是否为尾款支付 0定金支付 1尾款支付
}
