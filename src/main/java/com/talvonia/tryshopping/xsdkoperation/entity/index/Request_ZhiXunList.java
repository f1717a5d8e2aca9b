/*
 * Paged request with dhTypeCode and keyword strings and a tagIds array, a plain String array
 * rather than a List.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.index;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_ZhiXunList extends BaseRequest_Page_Reabam {
    public String dhTypeCode;
    public String keyword;
    public String[] tagIds;
}
