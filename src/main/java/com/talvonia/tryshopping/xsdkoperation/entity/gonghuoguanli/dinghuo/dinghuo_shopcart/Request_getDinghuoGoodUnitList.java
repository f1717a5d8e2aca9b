/*
 * Request naming one itemId; Response_getDinghuoGoodUnitList carries its list of Bean_goodUnit
 * entries.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_getDinghuoGoodUnitList extends BaseRequest_TokenId_Reabam {
    public String itemId;
}
