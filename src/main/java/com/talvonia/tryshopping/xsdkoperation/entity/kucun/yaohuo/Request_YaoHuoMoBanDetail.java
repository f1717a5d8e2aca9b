/*
 * Token-carrying request that sends a list of template ids in a single call.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.yaohuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_YaoHuoMoBanDetail extends BaseRequest_TokenId_Reabam {
    //模板ID
    public List<String> templateIds;
}
