/*
 * Paged feedback list; rows sit in content, either at top level or under a nested data object of
 * this same type.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.opinionFeedback;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia2;

import java.util.List;

/**
 * describe: 意见反馈列表
 */
public class Response_getOpinionFeedbackList extends BaseResponse_Page_Talvonia2 {
    public Response_getOpinionFeedbackList data;
    public List<Bean_opinion_feedback_info> content;
}
