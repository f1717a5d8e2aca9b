/*
 * Response to changing a selection count in a combination set, returning the affected cart's
 * shopCartId.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_ZhuHeTaoZhuangSelect_changeCount extends BaseResponse_Reabam {

    /**
     * "ShopCartId": "craft_201904152007170105_2"
     */
    public String shopCartId;
}
