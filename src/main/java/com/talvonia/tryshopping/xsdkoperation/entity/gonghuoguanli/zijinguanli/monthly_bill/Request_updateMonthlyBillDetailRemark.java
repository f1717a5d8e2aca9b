/*
 * Token-carrying request that sets rowRemark on one transaction row, found by transId within the
 * bill given by monthAccountMainId.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.monthly_bill;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_updateMonthlyBillDetailRemark extends BaseRequest_TokenId_Reabam {

    public String monthAccountMainId;
    public String rowRemark;
    public String transId;
}
