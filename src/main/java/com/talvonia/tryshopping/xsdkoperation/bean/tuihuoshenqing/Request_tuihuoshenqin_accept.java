/*
 * Request carrying a tuihuoshenqin id, a statusCode and an acceptRemark for the accept call.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.tuihuoshenqing;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_tuihuoshenqin_accept extends BaseRequest_TokenId_Reabam {
    public String id;
    public String statusCode;
    public String acceptRemark;
}
