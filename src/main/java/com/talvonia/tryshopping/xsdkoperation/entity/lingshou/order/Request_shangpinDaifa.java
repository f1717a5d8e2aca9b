/*
 * Token-id request that assigns an order's items to a supplying company, given by name, id and
 * code, with a way code and a remark.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

/**
 * TODO 商品代发
 */
public class Request_shangpinDaifa extends BaseRequest_TokenId_Reabam {
    public String orderId;
    public String supplyingCompanyName;
    public String supplyingCompanyId;
    public int supplyingWay;
    public String supplyingCompanyCode;
    public String remark;
    /**
     * Each entry carries only an order item id.
     */
    public List<Bean_OrderItems_shangpin_daifa> orderItems;
}
