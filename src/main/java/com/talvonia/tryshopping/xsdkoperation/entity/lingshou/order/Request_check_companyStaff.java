/*
 * Token-id request that pairs a company id with a staff id for a single lookup.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/**
 * TODO 查询智能派单员工
 */
public class Request_check_companyStaff extends BaseRequest_TokenId_Reabam {
    public String companyId;
    public String staffId;
}
