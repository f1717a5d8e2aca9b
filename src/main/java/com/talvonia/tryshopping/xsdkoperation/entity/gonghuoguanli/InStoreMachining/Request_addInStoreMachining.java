/*
 * Request on the token-based base that carries header fields and an items list, all set in its
 * single constructor. The header repeats itemId, specId and quantity, which also appear on each
 * Bean_add_in_store_machining_info in items.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_addInStoreMachining extends BaseRequest_TokenId_Reabam {

    public List<Bean_add_in_store_machining_info> items;
    public String id;
    public String itemId;
    public String specId;
    public double quantity;
    public String productionLineId;
    public String supplierId;
    public String orderStatusCode;
    public String remark;


    /**
     * Stores the caller's items list reference itself, so any later change the caller makes to
     * that list shows in this request.
     */
    public Request_addInStoreMachining(String id, String itemId, String specId,double quantity, String productionLineId, String supplierId, String orderStatusCode, String remark, List<Bean_add_in_store_machining_info> items) {
        this.id = id;
        this.itemId = itemId;
        this.specId = specId;
        this.quantity = quantity;
        this.productionLineId = productionLineId;
        this.supplierId = supplierId;
        this.orderStatusCode = orderStatusCode;
        this.remark = remark;
        this.items = items;
    }
}
