/*
 * Adds an itemKey and a specId to the fields of BaseRequest_TokenId_Reabam. Both stay null until
 * they are set.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.diejia_cuxiao;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_getRetailP007Promotion extends BaseRequest_TokenId_Reabam {

    public String itemKey;
    public String specId;
}
