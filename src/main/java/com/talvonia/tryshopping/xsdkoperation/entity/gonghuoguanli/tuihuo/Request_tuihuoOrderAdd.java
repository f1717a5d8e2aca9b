/*
 * Request payload that extends BaseRequest_TokenId_Reabam and nests two lists: items, holding
 * Bean_Items_tuihuoOrderAdd lines, and b2bRefundAttrs, holding Bean_submit_attr_info triples.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_tuihuoOrderAdd extends BaseRequest_TokenId_Reabam {
    public String  refundGoodReasonId;
    /**
     * Held as a String, while realMoney and totalActualExpressFee are doubles.
     */
    public String  applicationAmount;
    public List<String > attachmentIds;
    public int isAllIn ;
    public String  remark;
    public String refundTypeCode;
    public String  orderId;
    public String  staffId; //	B端传空
    public double  totalActualExpressFee;
    public String  refundType;
    public List<Bean_Items_tuihuoOrderAdd> items;
    public double realMoney;
    public List<Bean_submit_attr_info> b2bRefundAttrs;
}
