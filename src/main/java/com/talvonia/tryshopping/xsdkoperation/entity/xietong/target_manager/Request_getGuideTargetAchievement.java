/*
 * A request that adds guideId and objectivesId, the same two fields as
 * Request_getGuideTargetDetail.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/**
 * 获取导购目标达成详情
 */
public class Request_getGuideTargetAchievement extends BaseRequest_TokenId_Reabam {
    public String guideId;
    public String objectivesId;
}
