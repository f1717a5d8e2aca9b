// Stand-in for the Alipay share SDK's BaseResp: the result of a share, with its error code and text (the share service is not rebuilt).
package com.alipay.share.sdk.openapi;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
}
