/*
 * Extends BaseRequest_Page_Reabam with String filters; StarDate and EndDate are plain text, so
 * their format is set by whatever code builds the request.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_zijinguanliList extends BaseRequest_Page_Reabam {
    public String companyId;
    public String TransTypeCode;
    public String taskType;// PrepayPayment - 尾款支付 Deposit - 定金支付
    public String StarDate;
    public String EndDate;
    public String Other;

}
