/*
 * Batch request holding a list of Bean_add_in_store_machining_info lines, with single
 * productionLineId, supplierId and remark fields beside the list.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_batchAddInStoreMachining extends BaseRequest_TokenId_Reabam {

    public List<Bean_add_in_store_machining_info> itemList;
    public String productionLineId;
    public String supplierId;
    public String remark;

}
