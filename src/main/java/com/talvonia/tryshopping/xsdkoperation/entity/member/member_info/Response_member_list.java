/*
 * Paged response that lists member rows in the DataLine field.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.member_info;

import com.talvonia.tryshopping.entity.model.MemberItemBean;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.util.List;

public class Response_member_list extends BaseResponse_Page_Reabam {
    public List<MemberItemBean> DataLine;
}
