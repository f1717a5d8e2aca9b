// Stand-in for the Alipay share SDK's BaseReq: a request from the Alipay app (the share service is not rebuilt).
package com.alipay.share.sdk.openapi;

public abstract class BaseReq {
}
