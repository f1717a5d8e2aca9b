/*
 * Token-based request carrying an id, whose meaning depends on the warehouse type, and a
 * companyId.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.mgr.dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_selectDingHuoType extends BaseRequest_TokenId_Reabam{

    public String id;// 仓库id（仓库类型为0时id为公司Id，其他为仓库Id）
    public String companyId;
}
