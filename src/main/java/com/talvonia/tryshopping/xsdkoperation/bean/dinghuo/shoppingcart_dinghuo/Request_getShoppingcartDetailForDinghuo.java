/*
 * Request for the ordering cart detail that adds order and company ids, an int coupon switch, and
 * draft, recalculation and combined-payment flags to the token base.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_getShoppingcartDetailForDinghuo extends BaseRequest_TokenId_Reabam {


    public String orderId;
    public String companyId;
    public int withCoupon;
    public boolean draftOrder;
    public boolean customAccountCalculate;  // 重新计算订单商品总价
    public boolean combinationPayment;  // 是否组合支付
    //A方请求租户商家获取购物车详情时，参数必填
    public String b2BOrderPayLaterShopCartId;
}
