/*
 * Paged response whose DataLine holds MemberItemBean rows, one for each member on the current
 * page.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.member_search;

import com.talvonia.tryshopping.entity.model.MemberItemBean;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;
import java.util.List;

public class Response_member_search extends BaseResponse_Page_Reabam {
    public List<MemberItemBean> DataLine;
}
