/*
 * Paged request for a company's salesman list, with a search word.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_getStaffSaleList extends BaseRequest_Page_Reabam {
    public String companyId;
    public String sword;
}
