/*
 * Token-authenticated request that checks a list of spec quantities against one need order type.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.need;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_doNeedCheck extends BaseRequest_TokenId_Reabam {

    public String orderTypeId;//需求单类型Id

    public List<Bean_need_check_info> itemCheckReqList;//商品信息

}
