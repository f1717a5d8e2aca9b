/*
 * Pairs a Bean_GiftInfo_jifengood and a Bean_MemberInfo_jifengood in one response; either stays
 * null unless set.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.jifen;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_jifen_good extends BaseResponse_Reabam {
    public Bean_GiftInfo_jifengood giftInfo;
    public Bean_MemberInfo_jifengood memberInfo;
}
