/*
 * Paged feedback-type list; content may arrive directly or inside a nested data object of the same
 * type.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.opinionFeedback;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;

import java.util.List;

/**
 * describe: 意见反馈
 */
public class Response_getFeedbackTypeList extends BaseResponse_Page_Talvonia1 {
    public Response_getFeedbackTypeList data;
    public List<Bean_feedback_type_info> content;

}
