/*
 * Response giving one usage record id and a list of such ids.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.util.List;

public class Response_memberFW_hx extends BaseResponse_Page_Reabam {

    public String useRecordId;
    public List<String> useRecordIds;
}
