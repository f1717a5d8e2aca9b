/*
 * Monthly bill settings response that nests itself in data, so the two date ints and the check
 * state are filled on the inner object.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.monthly_bill;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_getMonthlyBillConfig extends BaseResponse_Reabam {

    public Response_getMonthlyBillConfig data;

    public int accountAutoCheckDate;
    public int accountCheckState;
    public int accountStatisticDate;
}
