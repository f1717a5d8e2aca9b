/*
 * Unpaged request with BeginDate, EndDate and taskType strings, spelling the dates as
 * Request_Data_Analysis_Qty does.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_Data_Analysis_Time extends BaseRequest_TokenId_Reabam {
    public String BeginDate;
    public String EndDate;
    public String taskType;
}
