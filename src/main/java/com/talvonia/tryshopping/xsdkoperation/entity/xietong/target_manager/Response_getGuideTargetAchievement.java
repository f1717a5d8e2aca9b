/*
 * A response whose data is a single Bean_guide_target_info with totals, daily entries and today's
 * entry.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

/**
 * 获取导购目标达成详情
 */
public class Response_getGuideTargetAchievement extends BaseResponse_Reabam {
    public Bean_guide_target_info data;
}
