/*
 * Adds an id, a returnVisitId and a remark, all strings that stay null until set.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_submit_quhuo extends BaseRequest_TokenId_Reabam {

    public String id;
    public String returnVisitId;
    public String remark;
}
