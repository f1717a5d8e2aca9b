/*
 * Token-id request that sends several ids in one call.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

/**
 * KD100批量发送取货信息
 */
public class Request_batchPickNotice extends BaseRequest_TokenId_Reabam {
    /**
     * The name is singular, but the field holds a list of ids.
     */
    public List<String> id;
}
