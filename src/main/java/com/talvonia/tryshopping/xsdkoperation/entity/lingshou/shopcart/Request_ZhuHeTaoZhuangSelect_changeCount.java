package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_ZhuHeTaoZhuangSelect_changeCount extends BaseRequest_TokenId_Reabam {
    /**
     * ShopCartId	String	Y
     * BomId	String	Y
     * SpecId	String	Y
     * Quantity	Decimal（+1或者-1执行，0时传入BarCodes参数）	Y
     * BarCodes	String	N
     */
    public String shopCartId;
    public String bomId;
    public String specId;
    /**
     * A string step: +1 or -1 changes the count, and 0 means barcodes carries the scanned codes
     * instead.
     */
    public String quantity;
    public List<String> barcodes;
}
