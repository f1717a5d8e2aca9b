/*
 * Unpaged request extending BaseRequest_TokenId_Reabam. The dates, filterSource, filterType and
 * the sort field and direction are all passed as strings.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member_fenxi;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_memberFenxi extends BaseRequest_TokenId_Reabam {
    public String beginDate;
    public String endDate;
    public String filterSource;
    public String filterType;
    public String orderField;
    public String orderSort;
}
