/*
 * Request built on BaseRequest_TokenId_Reabam whose only field is an id string.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.order_caigou;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_delCaiGouTuiHuoOrder extends BaseRequest_TokenId_Reabam {
    public String id;
}
