/*
 * A request that adds an id and a salesDate string to the fields of BaseRequest_TokenId_Reabam.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/**
 * 获取导购分配目标详情
 */
public class Request_getAllotTargetDetail extends BaseRequest_TokenId_Reabam {
    public String id;
    public String salesDate;
}
