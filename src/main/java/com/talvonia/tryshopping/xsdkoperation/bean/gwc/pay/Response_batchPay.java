/*
 * Response to a batch payment whose data lists one entry per processed order; the sample shows
 * orderType, orderId and code in each.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.pay;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_batchPay extends BaseResponse_Reabam {

    /**
     * erpReturnData : 续费成功，续费时间：2018-06-29 10:17:50至2019-06-28 23:59:59
     * trade_no : 888889201806031516192948
     * code : RA00001401000221
     * message : ERP处理结束。
     * data : [{"orderType":"RECHARGE","orderId":"54a05b7a242142dfa17249b9dca14974","code":"RA00001001180629100000100006"}]
     */


    public List<Bean_Data_pay> data;
}
