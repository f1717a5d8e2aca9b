/*
 * Request that names a spec and gives both the physical card number and the channel card number.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.pay.shiticard;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

// 实体卡-实体卡充值
public class Request_shitika_yujisuan extends BaseRequest_TokenId_Reabam {
    public String specId;
    public String entityCardNo;// 实体卡号
    public String cardNo;// 渠道卡号
}
