/*
 * Freight calculation request that carries the ordering type and company, the delivery address,
 * the goods lines and the order total.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

/**
 * 计算运费
 */

public class Request_calculateFreight extends BaseRequest_TokenId_Reabam {
    public String orderTypeId; // 定货类型id
    public String companyId; // 定货单公司id

    public String addressId; // 收货地址id
    /**
     * Bean_calculate_freight declares only a four-argument constructor, so entries built in code
     * must supply item id, spec id, quantity and total price.
     */
    public List<Bean_calculate_freight> items; // 定货单物品集合
    public double orderAmount; // 定货单总金额
}
