// Stand-in for the Alipay share SDK's IAPAPIEventHandler: receives requests and share results from the Alipay app (the share service is not rebuilt).
package com.alipay.share.sdk.openapi;

public interface IAPAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
