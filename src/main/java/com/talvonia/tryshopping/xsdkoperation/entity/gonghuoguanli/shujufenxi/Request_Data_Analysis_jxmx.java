/*
 * Paged request with companyId, ruleId and userId strings plus int year and month. An unset year
 * or month holds 0 rather than null.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_Data_Analysis_jxmx extends BaseRequest_Page_Reabam {
    public String companyId;
    public int month;
    public String orderField;
    public String orderSort;
    public String ruleId;
    public String userId;
    public int year;
}
