// Stand-in for the Tencent OCR SDK's OcrSDKKit: camera OCR is not rebuilt; it keeps the config it is given and recognises nothing.
package com.tencent.ocr.sdk.common;

import android.content.Context;

public class OcrSDKKit {
    private static final OcrSDKKit INSTANCE = new OcrSDKKit();
    private OcrSDKConfig config;

    public static OcrSDKKit getInstance() {
        return INSTANCE;
    }

    public void initWithConfig(Context context, OcrSDKConfig config) {
        this.config = config;
    }

    public void release() {
        config = null;
    }
}
