/*
 * Token-bearing request that fetches one smart replenishment by id, filtered by the free-text
 * sword.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.zhineng_buhuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_replenishment_goods_detail extends BaseRequest_TokenId_Reabam {
    /*
    id	id	智能补货id
		sword	全局搜索	"全局搜索：门店名称/门店编码"*/
    public String id;
    public String sword;
}
