/*
 * Response that declares a data field of its own type beside two company page fields, so the
 * covered and uncovered pages can sit at top level or one level down under data.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.mgr.renwu;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

// 推广计划 任务详情--参与企业列表 ，响应参数
public class Response_getPromotionTaskDetail extends BaseResponse_Reabam {
    public Response_getPromotionTaskDetail data;

    // 已参与的企业列表
    public Bean_coveredCompany_info coveredCompany;
    // 未参与的企业列表
    public Bean_coveredCompany_info unCoveredCompany;
}
