/*
 * Request that sets the remark text on the cart entry named by shopCartId.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_changeShopcartItemRemark extends BaseRequest_TokenId_Reabam {


    /**ShopCartId:购物车id
     Remark备注内容
     */

    public String shopCartId;
    public String remark;
}
