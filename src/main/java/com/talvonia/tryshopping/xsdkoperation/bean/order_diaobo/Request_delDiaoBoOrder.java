/*
 * Request built on BaseRequest_TokenId_Reabam that holds one id string.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.order_diaobo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_delDiaoBoOrder extends BaseRequest_TokenId_Reabam {
    public String id;
}
