/*
 * Base class for print-service requests such as Request_km_xiaopiao, adding shared signing fields
 * to XRequest.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.km_print.base;

import hyl.xsdk.sdk.api.operation.base.model.http.XRequest;

public class BaseKMRequest extends XRequest {//请求时统一额外传递：appId、timestamp、randomNum、Air-Sign
    public String appId;
    public String timestamp;
    public String randomNum;
    public String sign;
}
