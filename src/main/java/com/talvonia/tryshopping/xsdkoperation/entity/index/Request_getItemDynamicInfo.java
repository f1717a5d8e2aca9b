/*
 * Request carrying a company id and a string list, plus the fields inherited from
 * BaseRequest_TokenId_Reabam.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.index;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_getItemDynamicInfo extends BaseRequest_TokenId_Reabam {

    public String companyId;
    public List<String> list;
}
