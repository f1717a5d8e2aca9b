/*
 * Request for the coupons of one shopping cart, adding the cart key and an optional type filter to
 * the base request with its token.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.youhuiquan;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_gwc_youhuiquan extends BaseRequest_TokenId_Reabam {
    public String shopCartKey;// 购物车key
    public Integer specifyCouponType;// 券使用状态（1-正常 2-已领取 3-限制不可用），只能传一个值，不传返回所有类型，如需指定传：1
}
