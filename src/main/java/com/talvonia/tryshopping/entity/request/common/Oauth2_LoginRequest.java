/*
 * Extends XRequest instead of BaseRequest, has no ApiCode annotation, and exposes four public
 * fields.
 */
package com.talvonia.tryshopping.entity.request.common;

import hyl.xsdk.sdk.api.operation.base.model.http.XRequest;

public class Oauth2_LoginRequest extends XRequest {

    public String jpushRegId;
    public String loginType;
    public int regAgreement;
    public String groupId;
}
