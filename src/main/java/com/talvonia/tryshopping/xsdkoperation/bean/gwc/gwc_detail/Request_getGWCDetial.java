package com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/**
 * Request built on BaseRequest_TokenId_Reabam that identifies its target by one shopCartKey
 * string.
 */
public class Request_getGWCDetial extends BaseRequest_TokenId_Reabam {
    public String shopCartKey;
}
