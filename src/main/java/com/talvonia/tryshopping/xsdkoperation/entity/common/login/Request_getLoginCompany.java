/*
 * Request that adds a userCode to the paging fields inherited from BaseRequest_Page_Reabam.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common.login;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_getLoginCompany extends BaseRequest_Page_Reabam {
    public String userCode;
}
