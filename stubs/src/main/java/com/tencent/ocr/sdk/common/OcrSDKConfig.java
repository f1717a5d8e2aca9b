// Stand-in for the Tencent OCR SDK's OcrSDKConfig: the keys and the recognition kind and mode (camera OCR, not rebuilt).
package com.tencent.ocr.sdk.common;

/**
 * Builder writes type and mode straight into the config newBuilder made; build returns that same
 * object.
 */
public class OcrSDKConfig {
    public final String secretId;
    public final String secretKey;
    public final String tempToken;
    public OcrType ocrType;
    public OcrModeType modeType;

    private OcrSDKConfig(String secretId, String secretKey, String tempToken) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.tempToken = tempToken;
    }

    public static Builder newBuilder(String secretId, String secretKey, String tempToken) {
        return new Builder(new OcrSDKConfig(secretId, secretKey, tempToken));
    }

    public static class Builder {
        private final OcrSDKConfig config;

        Builder(OcrSDKConfig config) {
            this.config = config;
        }

        public Builder OcrType(OcrType ocrType) {
            config.ocrType = ocrType;
            return this;
        }

        public Builder ModeType(OcrModeType modeType) {
            config.modeType = modeType;
            return this;
        }

        public OcrSDKConfig build() {
            return config;
        }
    }
}
