/*
 * Request that extends the base request with a need document id, an acceptance remark and a
 * status.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.order_yaohuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_acceptance extends BaseRequest_TokenId_Reabam {
    public String needId;//要货单据ID
    public String acceptRemark;
    public String status;
}
