// Stand-in for the Alipay share SDK's IAPApi: the link to the Alipay app (the share service is not rebuilt).
package com.alipay.share.sdk.openapi;

import android.content.Intent;

public interface IAPApi {
    /** Hands a share result carried by the intent to the handler; true when there was one. */
    boolean handleIntent(Intent intent, IAPAPIEventHandler handler);
}
