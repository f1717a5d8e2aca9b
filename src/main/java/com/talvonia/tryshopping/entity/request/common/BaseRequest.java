package com.talvonia.tryshopping.entity.request.common;

import com.talvonia.tryshopping.util.LoginManager;

import hyl.xsdk.sdk.api.operation.base.model.http.XRequest;

/**
 * Base of the requests sent through AsyncHttpTask; the path comes from the ApiCode annotation of
 * the subclass. init() runs just before the request is serialised and adds the session token.
 */
public class BaseRequest extends XRequest {

    public String tokenId;

    public void init() {
        tokenId = LoginManager.getSessionToken();
    }
}
