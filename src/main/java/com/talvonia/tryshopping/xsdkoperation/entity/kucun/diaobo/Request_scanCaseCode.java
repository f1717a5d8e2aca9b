/*
 * Request that submits one scanned case code against the transfer order named by orderId.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_scanCaseCode extends BaseRequest_TokenId_Reabam {
//    "tokenId": "token",
//            "orderId": 订单id,
//            "caseCode": 箱码

    public String orderId;
    public String caseCode;
}
