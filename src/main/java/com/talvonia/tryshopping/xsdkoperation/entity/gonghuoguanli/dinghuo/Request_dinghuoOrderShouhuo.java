/*
 * Request holding an orderId and an items list of Bean_dinghuoItem_shouhuo entries, each giving an
 * orderItemId and a quantity.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

public class Request_dinghuoOrderShouhuo extends BaseRequest_TokenId_Reabam {
    public List<Bean_dinghuoItem_shouhuo> items;
    public String orderId;
}
