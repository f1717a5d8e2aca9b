/*
 * Token-id request for one product line: member, item and spec ids, barcodes, quantity, label ids,
 * remark, plan fields and order doc type.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

/**
 * TODO 零售商品添加进购物车
 */
public class Request_addGoodItemToGWC extends BaseRequest_TokenId_Reabam {
    public String memberId;
    public List<String> barcodes;
    public String itemId;
    public String specId;
    public double quantity;
    /**
     * A list of label ids, unlike the single labelId in the edit request.
     */
    public List<String> labelIds;
    public String remark;
    public String planId;
    public String ptype;
    public String isSuit;
    public String orderDocType;//订单类型         --判断如果传的是K01时，则$itemPriceSettlement0 = -1      恢复吧0去掉....以后还是加一个K01吧吧
}
