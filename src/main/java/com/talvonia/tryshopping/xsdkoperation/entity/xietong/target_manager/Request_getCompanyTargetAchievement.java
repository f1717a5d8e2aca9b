/*
 * A request that adds a date range from beginDate to endDate and an objectivesId to the base
 * request fields.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/**
 * 获取企业目标达成
 */
public class Request_getCompanyTargetAchievement extends BaseRequest_TokenId_Reabam {
    public String beginDate;
    public String endDate;
    public String objectivesId;
}
