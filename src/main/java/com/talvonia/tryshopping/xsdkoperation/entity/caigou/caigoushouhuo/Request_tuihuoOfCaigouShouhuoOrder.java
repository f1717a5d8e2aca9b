/*
 * Request for a tuihuo against a caigoushouhuo order: the purchaseId, a purchaseReturnType string,
 * a remark, and per-line Bean_ItemList_tuihuoOfCaigoushouhuoOrder entries.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

public class Request_tuihuoOfCaigouShouhuoOrder extends BaseRequest_TokenId_Reabam {
    public List<Bean_ItemList_tuihuoOfCaigoushouhuoOrder> itemList;
    public String purchaseId;
    public String purchaseReturnType;
    public String remark;
}
