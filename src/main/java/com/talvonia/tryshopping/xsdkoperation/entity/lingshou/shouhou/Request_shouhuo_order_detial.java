/*
 * Adds a single id to the fields of BaseRequest_TokenId_Reabam.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_shouhuo_order_detial extends BaseRequest_TokenId_Reabam {

    public String id;
}
