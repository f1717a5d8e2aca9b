/*
 * Request adding a single type string to the fields inherited from BaseRequest_TokenId_Reabam.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.product_decoration;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_productDecoration extends BaseRequest_TokenId_Reabam {
    public String type;
}
