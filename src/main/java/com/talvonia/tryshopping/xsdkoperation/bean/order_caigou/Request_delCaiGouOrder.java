/*
 * Request built on BaseRequest_TokenId_Reabam that holds a single id string.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.order_caigou;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_delCaiGouOrder extends BaseRequest_TokenId_Reabam {
    public String id;
}
