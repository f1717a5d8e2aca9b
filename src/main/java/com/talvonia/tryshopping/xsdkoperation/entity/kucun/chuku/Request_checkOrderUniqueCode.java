/*
 * Identifies one barcode to check against an order: the order by its id and type, and the item and
 * spec that the barcode belongs to.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_checkOrderUniqueCode extends BaseRequest_TokenId_Reabam {
    public String orderId;//出库单ID
    public String orderType;//出库单类型
    public String itemId;//商品ID
    public String specId;//商品规格ID
    public String barCode;//唯一码
}
