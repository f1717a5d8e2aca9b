/*
 * Sets a custom discount on a shopCartKey by type, code, value and use count.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_set_gwc_CustomYouhuiquan extends BaseRequest_TokenId_Reabam {


    /**
     * shopCartKey :
     * customDiscountType :
     * fastWayDiscountCode :
     * discountVal :
     * useQty :
     */

    public String shopCartKey;
    public int customDiscountType;
    public String fastWayDiscountCode;
    public double discountVal;
    /**
     * Integer rather than int, so it can hold null where an int would hold 0.
     */
    public Integer useQty;


}
