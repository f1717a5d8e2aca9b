/*
 * Request that sets a member's mode and its limits: the object item, the limit type with credit
 * amount or time, and the audit check flag.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.member_info;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_setMemberMode extends BaseRequest_TokenId_Reabam {

    public String objCode;
    public String objItemCode;
    public String objItemName;
    public Integer settingType;//1时间/2额度
    public Double creditAmount;//返回0时,即不限制额度,默认限制额度可为0
    public Integer time;
    /**
     * Primitive int, so an unset value goes out as 0, unlike the boxed fields above, which stay
     * null until set.
     */
    public int auditStatus;//?是否需要校验pos审核状态：0需要(默认),1不需要

    public String memberId;
    public int memberMode;//当前会员模式:1-储值会员(默认),2-非储值会员
}
