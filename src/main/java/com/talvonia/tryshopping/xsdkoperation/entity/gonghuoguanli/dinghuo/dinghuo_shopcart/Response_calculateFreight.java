/*
 * Freight result with the normal and urgent delivery totals, an urgent delivery detail object, and
 * per-spec fees in itemExpress. The data field nests this same type, so the figures can arrive one
 * level down.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart;

import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_plusUrgentExpressFee;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_calculateFreight extends BaseResponse_Reabam {
    public double expressFee; /*普通配送总运费*/
    public Bean_plusUrgentExpressFee plusUrgentExpressFee;/*加急配送对象*/
    public double plusUrgentExpressFeeAmount;/*加急配送总运费*/

    public List<Bean_itemExpress_info> itemExpress; /*物品集合*/

    public Response_calculateFreight data;
}
