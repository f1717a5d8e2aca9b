/*
 * An allocation request that names the target and the sales date, with per-guide amounts in
 * staffList.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

/**
 * 分配目标
 */
public class Request_allotTarget extends BaseRequest_TokenId_Reabam {
    public String targetDetailId;//指定绩效主键ID
    public String salesDate;//销售日期
    public String id;//目标主键ID
    public boolean skipFlag;//true一键平均分配
    /**
     * Each entry pairs a guide id and name with a targetPerformance amount.
     */
    public List<Bean_targetPerformance_info> staffList;
}
