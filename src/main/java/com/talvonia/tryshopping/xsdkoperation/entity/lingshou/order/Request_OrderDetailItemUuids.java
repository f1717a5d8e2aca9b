/*
 * Token-id request that names an order by id and one of its items by item id.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/**
 * TODO 商家发货功能-根据订单id获取详情     签收订单
 */
public class Request_OrderDetailItemUuids extends BaseRequest_TokenId_Reabam {
    public String orderId;
    public String orderItemId;
}
