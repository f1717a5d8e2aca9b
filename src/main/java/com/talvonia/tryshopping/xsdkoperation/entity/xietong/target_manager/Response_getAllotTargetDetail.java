/*
 * A non-paged response whose data is a list of entries, each pairing a guide with a target
 * performance amount.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

/**
 * 获取导购分配目标详情
 */
public class Response_getAllotTargetDetail extends BaseResponse_Reabam {
    public List<Bean_targetPerformance_info> data;
}
