package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_changeshopcartdaogou extends BaseRequest_TokenId_Reabam {
    /**
     * ShopCartId	是	string	无	需要更改的购物车Id
     * StaffId	否	string	无	更改的值（选择导购Id ）空时清除导购Id
     */
    public String shopCartId;
    /**
     * An empty value clears the assigned shopping guide rather than leaving it unchanged.
     */
    public String staffId;
}
