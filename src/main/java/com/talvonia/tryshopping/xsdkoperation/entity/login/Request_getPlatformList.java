/*
 * Request for the platforms tied to a mobile number, extending the token-id base request; what
 * loginWord holds depends on loginMethod.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.login;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_getPlatformList extends BaseRequest_TokenId_Reabam {

    public int loginMethod;// 0微信登录， 1密码登录
    public String loginWord;//loginMethod==0：微信授权openid;loginMethod==1：手机号对应的密码
    public String mobile;//手机号
}
