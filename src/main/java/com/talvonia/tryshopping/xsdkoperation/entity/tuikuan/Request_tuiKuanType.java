/*
 * Request with equipmentIdentity, memberId, orderId and refundId strings on top of
 * BaseRequest_TokenId_Reabam.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.tuikuan;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_tuiKuanType extends BaseRequest_TokenId_Reabam {
    public String equipmentIdentity;
    public String memberId;
    public String orderId;
    public String refundId;
}
