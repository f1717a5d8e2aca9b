/*
 * Submits a location relocation for one warehouse: a remark plus lines giving goods, units and
 * source and target locations.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_submitStorageRelocate extends BaseRequest_TokenId_Reabam {
    //仓库Id
    public String warehouseId;
    //备注
    public String remark;
    //调拨单明细列表
    public List<Bean_submit_storage_relocate_info> lines;
}
