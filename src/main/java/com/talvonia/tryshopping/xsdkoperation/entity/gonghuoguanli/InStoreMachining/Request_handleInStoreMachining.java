/*
 * Request on the token-based base that pairs an id and a remark with a list of
 * Bean_machining_produce_info lines.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_handleInStoreMachining extends BaseRequest_TokenId_Reabam {
    public String id;//结构ID
    public String remark;//生产备注
    public List<Bean_machining_produce_info> items;//生产项数组
}
