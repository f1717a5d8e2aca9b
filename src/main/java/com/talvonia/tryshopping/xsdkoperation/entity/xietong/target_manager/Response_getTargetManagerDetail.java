/*
 * A target detail response: the main record, allocation progress per date, a pending-allocation
 * entry, an invalidate flag and the guide ranking.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

/**
 * 获取目标管理详情
 */
public class Response_getTargetManagerDetail extends BaseResponse_Reabam {
    public Bean_target_manager_detail_info info;//目标主记录
    public List<Bean_target_allot_info> progressList;//导购分配进度
    public Bean_target_allot_info waitAllot;//是否有待分配的
    public boolean invalidateFlag;//true 显示失效
    public List<Bean_guide_rank_info> rankList;//导购排名
    /**
     * This field is typed as this class, so each field above can also be read one level down under
     * data.
     */
    public Response_getTargetManagerDetail data;
}
