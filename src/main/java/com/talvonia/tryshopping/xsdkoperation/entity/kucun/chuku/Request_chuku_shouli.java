/*
 * Sends a whsOutId and a status, both as text, together with the remark that the existing comment
 * ties to a refusal.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_chuku_shouli extends BaseRequest_TokenId_Reabam {
    public String acceptRemark;//String	否	拒绝原因
    public String whsOutId;//String
    public String status;//string
}
