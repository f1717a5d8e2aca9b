/*
 * Request carrying a list of products to clear, each one a Bean_clearHYJOrder keyed by specId.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_clearHYJOrder extends BaseRequest_TokenId_Reabam {
    //{"Products":[{"specId":"430dbb2fa0a64f25affd"}]}
    public List<Bean_clearHYJOrder> products;

}
