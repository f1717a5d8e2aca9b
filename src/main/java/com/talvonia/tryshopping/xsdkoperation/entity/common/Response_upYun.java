/*
 * Counterpart of Request_upYun, holding four strings: action, imageZone, policy and signature.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_upYun extends BaseResponse_Reabam {
    public String action;
    public String imageZone;
    public String policy;
    public String signature;
}
