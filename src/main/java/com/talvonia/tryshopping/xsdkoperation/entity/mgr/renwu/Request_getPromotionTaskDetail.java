/*
 * Paged request that picks out one promotion task by its id.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.mgr.renwu;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

// 推广计划 任务详情--参与企业列表 ，请求参数
public class Request_getPromotionTaskDetail extends BaseRequest_Page_Reabam {
    /**
     * The task whose participating companies are listed.
     */
    public String taskId;
}
