/*
 * Request carrying a transfer order id and an order type. Per the notes, orderType must be set
 * whenever orderId is not empty.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_diaobo_cangkuzhuanyun extends BaseRequest_TokenId_Reabam{

//    "tokenId":			"token",
//            "orderId":			"调拨单id",
//            "orderType":		"类型（当orderId不为空时，不能为空）",
//            //CH=出库调拨,RK=入库调拨,ID=确定调拨,C=取消调拨

    public String orderId;
    public String orderType;
}
