/*
 * Response whose data field holds a single Bean_InStore_machining_detail rather than a list.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_getInStoreMachiningDetail extends BaseResponse_Reabam {
    //返回-->结构详情
    public Bean_InStore_machining_detail data;
}
