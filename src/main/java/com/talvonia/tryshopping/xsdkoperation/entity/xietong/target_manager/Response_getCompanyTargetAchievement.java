/*
 * A response holding the target record and the guide ranking. Because data is typed as this same
 * class, both can also be read as data.info and data.rankList.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

/**
 * 获取企业目标达成
 */
public class Response_getCompanyTargetAchievement extends BaseResponse_Reabam {
    public Bean_target_manager_detail_info info;//目标主记录
    public List<Bean_guide_rank_info> rankList;//导购排名
    public Response_getCompanyTargetAchievement data;
}
