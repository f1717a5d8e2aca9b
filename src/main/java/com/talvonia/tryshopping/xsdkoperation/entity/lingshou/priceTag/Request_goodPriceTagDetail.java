/*
 * Request body naming the price tag whose header details are fetched, alongside the inherited
 * token fields.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/*
商品标签详情
 */
public class Request_goodPriceTagDetail extends BaseRequest_TokenId_Reabam {
    public String priceTagId;
}
