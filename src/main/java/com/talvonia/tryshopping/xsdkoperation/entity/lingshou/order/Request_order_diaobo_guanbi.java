/*
 * Token-id request whose only field is the id of the order it acts on.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/**
 * TODO 门店调拨关闭  分单
 */
public class Request_order_diaobo_guanbi extends BaseRequest_TokenId_Reabam {
    public String orderId;
}
