/*
 * Paged response whose only field is a list of Bean_CompanyList_CX rows.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;
import java.util.List;

public class Response_Data_Analysis_CX extends BaseResponse_Page_Reabam {
    public List<Bean_CompanyList_CX> companyList;
}
