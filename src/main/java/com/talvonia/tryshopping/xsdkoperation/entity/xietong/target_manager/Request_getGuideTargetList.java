/*
 * A paged request narrowed by one guideId string.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

/**
 * 获取导购目标列表
 */
public class Request_getGuideTargetList extends BaseRequest_Page_Reabam {
    public String guideId;
}
