/*
 * Request carrying an order id, status and remark together with the item lines for one order, each
 * line a Bean_ItemList_caigoutuihuo.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.caigou;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

public class Request_confirmCaigoutuihuo extends BaseRequest_TokenId_Reabam {
    public String orderId;
    public String status;
    public String remark;
    public List<Bean_ItemList_caigoutuihuo> itemList;
}
