/*
 * Withdrawal list response that nests itself in data; the inner object holds a respPage of records
 * and a withdrawBalance amount.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.withdraw;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_getWithdrawList extends BaseResponse_Reabam {

    public Response_getWithdrawList data;

    /**
     * content : [{}]
     * pageCount : 1
     * pageIndex : 1
     * pageSize : 10
     * totalCount : 1
     */

    public Bean_withdraw_respPage respPage;
    public double withdrawBalance;
}
