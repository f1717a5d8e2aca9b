/*
 * Request that sets the actual price of one ordered spec, identified by spec id and an item key.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/**
 * 修改订货单物品实际价格参数
 */

public class Request_updateDingHuoItemPrice extends BaseRequest_TokenId_Reabam {

    public String specId;
    public String itemKey;
    public double realPrice;

}
