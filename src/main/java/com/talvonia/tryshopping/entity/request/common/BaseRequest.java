package com.talvonia.tryshopping.entity.request.common;

import hyl.xsdk.sdk.api.operation.base.model.http.XRequest;

/**
 * Base of the requests sent through AsyncHttpTask; the path comes from the ApiCode annotation of
 * the subclass. init() runs just before the request is serialised.
 */
public class BaseRequest extends XRequest {

    public void init() {
    }
}
