/*
 * Request saving the shelf assignment of one order line: order id, line id and spec id, with the
 * shelves given both as id strings and as Bean_shelves objects.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_shelves;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_save_shelves extends BaseRequest_TokenId_Reabam {
    public String orderId;
    public List<String> productShelfIds;
    public String orderItemId;//订单详情ID
    public String specId;
    public List<Bean_shelves> productShelfs;
}
