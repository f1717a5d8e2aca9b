/*
 * A request that adds guideId and objectivesId to the fields of BaseRequest_TokenId_Reabam.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/**
 * 获取导购目标详情
 */
public class Request_getGuideTargetDetail extends BaseRequest_TokenId_Reabam {
    public String guideId;
    public String objectivesId;
}
