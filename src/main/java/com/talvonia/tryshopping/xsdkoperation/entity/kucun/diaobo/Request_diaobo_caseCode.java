/*
 * Request naming the transfer order whose case codes are wanted. Per the notes, orderId is
 * required.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_diaobo_caseCode extends BaseRequest_TokenId_Reabam {
//    "tokenId": "token",
//            "orderId": 订单id		必填


    public String orderId;
}
