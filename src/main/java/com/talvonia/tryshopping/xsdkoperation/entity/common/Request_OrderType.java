/*
 * Request with the same two fields as Request_Type4: companyId and optionName.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_OrderType extends BaseRequest_TokenId_Reabam {
    public String companyId;
    public String optionName;
}
