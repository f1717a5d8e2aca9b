/*
 * Request to cash a prize, identified by its unique code within a company.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.member_info;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_doCashPrize extends BaseRequest_TokenId_Reabam {
    public String uniqueCode;
    public String companyId;
}
