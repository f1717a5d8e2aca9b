/*
 * Paged request carrying accountId and companyId strings, both null unless assigned.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_customizeAccount extends BaseRequest_Page_Reabam {
    public String accountId;
    public String companyId;
}
