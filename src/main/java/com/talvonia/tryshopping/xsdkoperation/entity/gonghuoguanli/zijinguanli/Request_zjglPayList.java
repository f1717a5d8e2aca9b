/*
 * Extends BaseRequest_TokenId_Reabam with three Strings; payType is text, so "0" and "1" are sent
 * as strings.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_zjglPayList extends BaseRequest_TokenId_Reabam {
    public String companyId;//商家ID
    public String orderId;//单据ID ，复制当前交易的
    public String payType;// 0定金支付 1尾款支付，记录本次列表所属的支付类型，需要区分特惠与非特惠的列表，特惠必传1
}
