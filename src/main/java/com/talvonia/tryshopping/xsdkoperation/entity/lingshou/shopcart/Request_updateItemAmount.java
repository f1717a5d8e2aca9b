package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_updateItemAmount extends BaseRequest_TokenId_Reabam {
    /**
     * ItemKey	String
     * 是	规格id
     * DealPriceAmount	Decimal
     * 是	成交总额(销售明细里面的总额字段)
     */
    public String itemKey;
    /**
     * The line's deal total, not a unit price.
     */
    public double dealPriceAmount;
}
