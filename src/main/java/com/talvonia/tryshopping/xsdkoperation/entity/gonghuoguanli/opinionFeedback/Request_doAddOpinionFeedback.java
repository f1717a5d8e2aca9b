/*
 * Request body for submitting a new opinion feedback, with text, images, type code, app side and
 * contact details.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.opinionFeedback;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

/**
 * describe: 意见反馈新增
 */
public class Request_doAddOpinionFeedback extends BaseRequest_TokenId_Reabam {

    //反馈信息，文字限制100个字符
    public String feedbackInfo;

    /**
     * Image URLs attached to the feedback.
     */
    public List<String> imgUrl;

    public String itemName;

    //反馈类型类型编码
    public String typeCode;
    //访问APP类型 1:B端 2:C端
    public String applyType;

    //新增的  姓名  电话
    public String feedbackName;
    public String feedbackPhone;

}
