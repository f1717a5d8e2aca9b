/*
 * Holds memberId and shopCartKey strings on top of BaseRequest_TokenId_Reabam.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_get_gwc_memberInfo extends BaseRequest_TokenId_Reabam {
    public String memberId;
    public String shopCartKey;
}
