/*
 * Request built on BaseRequest_TokenId_Reabam that names an orderId together with an expressNo
 * string.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.order_chuku;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_chuku_wuliuList extends BaseRequest_TokenId_Reabam {
    public String orderId;
    public String expressNo;
}
