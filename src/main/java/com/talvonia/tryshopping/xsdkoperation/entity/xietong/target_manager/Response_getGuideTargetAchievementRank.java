/*
 * A response whose data is one Bean_achievementRank_info holding rank, rate, amounts and a page of
 * entries.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

/**
 * 获取导购目标达成排名
 */
public class Response_getGuideTargetAchievementRank extends BaseResponse_Reabam {
    public Bean_achievementRank_info data;
}
