/*
 * Request carrying an orderId, a remark and a status string for the caigou shouli call.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.caigou;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_caigou_shouli extends BaseRequest_TokenId_Reabam {
    public String orderId;
    public String remark;
    public String status;
}
