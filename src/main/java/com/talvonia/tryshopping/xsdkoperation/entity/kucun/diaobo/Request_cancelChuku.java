/*
 * Request body for cancelling an outbound transfer. It carries the cancel reason, a remark, and
 * the outgoing and incoming warehouse ids.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/**
 * {
 * "tokenId":			"token",
 * "cancelRemark":		"取消原因"
 * "remark":		    "出库整单互调取消原因"
 * }
 */
public class Request_cancelChuku extends BaseRequest_TokenId_Reabam {
    public String cancelRemark;
    public String remark;
    public String whsOutId;
    public String whsInId;
}
