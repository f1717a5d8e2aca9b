/*
 * Extends BaseRequest_TokenId_Reabam with a single shopCartKey string.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_remove_gwc_memberInfo extends BaseRequest_TokenId_Reabam {
    public String shopCartKey;
}
