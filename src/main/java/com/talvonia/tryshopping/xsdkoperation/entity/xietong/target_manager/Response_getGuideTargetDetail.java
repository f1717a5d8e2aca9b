/*
 * A guide target detail holding dates, status, totals, rank info and a list of daily entries. Its
 * data field nests another instance of this same class.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

/**
 * 获取导购目标详情
 */
public class Response_getGuideTargetDetail extends BaseResponse_Reabam {
    public String targetName;
    public String statusName;
    public String endDate;
    public int status;
    public String beginDate;
    public String targetTypeName;
    /**
     * These three field names match the ones used in Bean_achievementRank_info and
     * Bean_guide_rank_info.
     */
    public double achievementRate;
    public double targetAchievement;
    public double achievement;
    public Bean_achievementRank_info achievementRank;
    public String objectivesId;
    public List<Bean_guide_target_info> companyDailyAchievementList;
    /**
     * This field is typed as this class, so each field above can also be read as data.<field>.
     */
    public Response_getGuideTargetDetail data;
}
