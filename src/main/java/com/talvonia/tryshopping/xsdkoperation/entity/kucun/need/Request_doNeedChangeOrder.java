/*
 * Token-authenticated request that submits the change lines for the one need order named by
 * needId.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.need;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_doNeedChangeOrder extends BaseRequest_TokenId_Reabam {

    public String needId;//申货需求单ID

    public List<Bean_need_change_order_info> dneedOrderItems;
}
