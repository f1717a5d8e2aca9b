/*
 * Wraps one feedback detail record, with its handling steps and images, in the data field.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.opinionFeedback;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

/**
 * describe: 意见反馈详情
 */
public class Response_getOpinionFeedbackDetail extends BaseResponse_Reabam {
    public Bean_opinion_feedback_detail_info data;
}
