/*
 * Request for cancelling a pick, sending the outbound document id whsOutId and its list of
 * outbound order items with the base request.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.pick;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dinghuoItem_shouhuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_cancelPick extends BaseRequest_TokenId_Reabam {
    public String whsOutId;
    public List<Bean_dinghuoItem_shouhuo> outboundOrderItems;


}
