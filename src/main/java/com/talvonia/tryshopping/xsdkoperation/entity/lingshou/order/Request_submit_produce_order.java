/*
 * Token-id request sending a list of company-to-item pairs for one order, plus an approval id and
 * a remark.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

/**
 * TODO 订单智能分单 - 业务处理
 */
public class Request_submit_produce_order extends BaseRequest_TokenId_Reabam {
    public String orderId;
    /**
     * Each entry pairs one companyId with one orderItemId.
     */
    public List<Bean_submit_produce_order> items;
    public String id;//申请sendjson 接口返回，审批单据
    public String remark;//备注
}
