/*
 * Detail response holding one usage record, a list of records and an ErrorCode string, extending
 * BaseResponse_Page_Reabam.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.util.List;

public class Response_memberFW_Detail extends BaseResponse_Page_Reabam {

    public Bean_MemberServiceUseRecord_FWDetail memberServiceUseRecord;
    public List<Bean_MemberServiceUseRecord_FWDetail> memberServiceUseRecords;
    public String ErrorCode;
}
