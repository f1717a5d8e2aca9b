/*
 * Paged request that filters fund records by startDate, endDate, accountId and an int status.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_getAccountFundsDetail extends BaseRequest_Page_Reabam {
    public String startDate;
    public String endDate;
    public String accountId;
    public int status;

}
