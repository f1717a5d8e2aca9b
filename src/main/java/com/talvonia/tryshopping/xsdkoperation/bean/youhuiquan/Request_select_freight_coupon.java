/*
 * Request pairing a shopCartKey with a list of Bean_freight_coupon entries, each an id and sku
 * pair.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

public class Request_select_freight_coupon extends BaseRequest_TokenId_Reabam {
    public List<Bean_freight_coupon> expressFeeCoupon;
    public String shopCartKey;
}
