/*
 * Token-id request carrying a cart id, member, barcodes, quantity, remark, label id and order doc
 * type for one cart line.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

/**
 * TODO 修改购物车商品标签
 */
public class Request_EditTagGoodItemToGWC extends BaseRequest_TokenId_Reabam {
    public String memberId;
    public List<String> barcodes;
    public String shopCartId;
    public double quantity;
    public String remark;
    public String labelId;
    /**
     * Defaults to "Y", so a caller that never sets it still sends a value.
     */
    public String isSelect = "Y";
    public String orderDocType;//订单类型...(重要 )零售开单S101，K01补货单，判断如果传的是K01时，则$itemPriceSettlement0 =-1
}
