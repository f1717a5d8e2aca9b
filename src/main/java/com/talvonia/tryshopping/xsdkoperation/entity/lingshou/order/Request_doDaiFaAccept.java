/*
 * Token-id request that applies a status and approval remark to a record id within a company, and
 * also names the source order.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/**
 * TODO 处理待发货状态
 */
public class Request_doDaiFaAccept extends BaseRequest_TokenId_Reabam {
    public String id;
    public String companyId;
    public String sourceOrderId;//原订单ID
    public String status;
    public String approvalRemark;//备注
}
