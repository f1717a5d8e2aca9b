/*
 * Adds a companyId and a list of itemIds to what BaseRequest_TokenId_Reabam already carries.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_getReturnTypeList extends BaseRequest_TokenId_Reabam{
    public String  companyId;
    public List<String > itemIds;
}
