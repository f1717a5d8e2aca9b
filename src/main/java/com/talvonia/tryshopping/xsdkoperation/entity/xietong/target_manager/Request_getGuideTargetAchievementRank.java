/*
 * It has the same guideId and objectivesId as the achievement request, but extends the paged base
 * request instead.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

/**
 * 获取导购目标达成排名
 */
public class Request_getGuideTargetAchievementRank extends BaseRequest_Page_Reabam {
    public String guideId;
    public String objectivesId;
}
