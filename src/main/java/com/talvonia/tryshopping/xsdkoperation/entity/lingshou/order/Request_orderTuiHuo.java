/*
 * Token-id request naming an order by number, with pay type, refund way and reason, card number,
 * remark, and a store location id and name.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/**
 * TODO 退货操作
 */
public class Request_orderTuiHuo extends BaseRequest_TokenId_Reabam {
    public String orderNo;
    public String payType;
    public String remark;
    public int refundWay;//退款方式
    public String refundReason;
    public String cardNo;
    public String storeLocationId;
    public String storeLocationName;
}
