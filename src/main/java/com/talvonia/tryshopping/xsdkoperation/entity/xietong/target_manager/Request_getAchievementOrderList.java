/*
 * A paged request for achievement orders, filtered by dates, company, guide, object id and
 * FilterBean criteria.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager;

import com.talvonia.tryshopping.entity.model.FilterBean;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

import java.util.List;

/**
 * 企业下单据列表种收入以及退款列表
 */
public class Request_getAchievementOrderList extends BaseRequest_Page_Reabam {
    public String beginDate;
    /**
     * This field is named objectiveId, singular, while the other target requests use objectivesId.
     */
    public String objectiveId;// false string 对象ID组织ID集合
    public String endDate;
    public String sword;//AchievementRecord.ID
    public String companyId;
    public String guideId;//导购ID
    public List<FilterBean> searchBeans;
}
