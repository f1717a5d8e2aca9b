/*
 * Request carrying company, online-template and template ids, a parameter string paramJson and
 * usingType, on top of the base request.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.print_settting;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_tempPrintCode extends BaseRequest_TokenId_Reabam {
    public String companyId;
    public String onlineTemplateId;
    public String templateId;
    public String paramJson;
    public int usingType;

}
