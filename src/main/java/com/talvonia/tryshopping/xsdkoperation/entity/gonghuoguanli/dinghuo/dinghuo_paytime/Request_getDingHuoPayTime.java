/*
 * Request for the payment time rules that apply to a given ordering company and ordering type.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_paytime;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_getDingHuoPayTime extends BaseRequest_TokenId_Reabam {
    public String companyId; // 定货公司id
    public String orderTypeId; // 定货类型id
}
