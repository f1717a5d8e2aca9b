/*
 * Request with one cTypeCode field; Request_TypeList declares the same field.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_Type extends BaseRequest_TokenId_Reabam {
    public String cTypeCode;
}
