/*
 * Response whose data is an unpaged list of Bean_evaluate_star comment and star pairs.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import java.util.List;

public class Response_evaluate_list extends BaseResponse_Reabam {
    public List<Bean_evaluate_star> data;
}
