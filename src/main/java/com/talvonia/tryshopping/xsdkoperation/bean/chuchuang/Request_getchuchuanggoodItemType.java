/*
 * Request that adds filter type, company id and group id strings to its base request class.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.chuchuang;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_getchuchuanggoodItemType extends BaseRequest_TokenId_Reabam {
    public String filterType;
    public String companyId;
    public String groupId;
}
