package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_ZhuHeTaoZhuangSelect extends BaseRequest_Page_Reabam {
    /**
     * BomId	Int	Y
     * ShopCartId	String	Y
     * Sword	String	N
     */

    public String bomId;
    public String shopCartId;
    /**
     * Optional search text.
     */
    public String sword;
}
