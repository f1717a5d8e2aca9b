/*
 * Quick order response that returns the order id and ordering company, plus two JSON strings, one
 * for the cart result and one for the order parameters. The data field nests this same type.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

/**
 * 获取快速下单
 */

public class Response_getSpeedOrderData extends BaseResponse_Reabam {
    public String orderId; /*订单id*/
    public String shopCartResultJson; /*购物车结果json*/
    public String offlineReqJson; /*下单参数*/
    public String companyId; /*订货公司*/

    public Response_getSpeedOrderData data;
}
