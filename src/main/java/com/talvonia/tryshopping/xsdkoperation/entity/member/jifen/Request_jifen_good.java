/*
 * Extends BaseRequest_TokenId_Reabam with string ids for the gift, coupon, item, spec and member
 * plus a sourceTypeCode; every added field is a string.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.jifen;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_jifen_good extends BaseRequest_TokenId_Reabam {
    public String couponId;
    public String id;
    public String itemId;
    public String memberId;
    public String sourceTypeCode;
    public String specId;
}
