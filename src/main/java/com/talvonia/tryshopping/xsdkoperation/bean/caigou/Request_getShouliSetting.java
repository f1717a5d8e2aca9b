/*
 * Request that adds three strings to its base class: order type, document type and company id.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.caigou;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_getShouliSetting extends BaseRequest_TokenId_Reabam {
    public String orderType;
    public String docType;
    public String companyId;
}
