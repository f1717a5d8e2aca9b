package hyl.xsdk.x_tencent;

import android.app.Activity;

import com.tencent.ocr.sdk.common.OcrModeType;
import com.tencent.ocr.sdk.common.OcrSDKConfig;
import com.tencent.ocr.sdk.common.OcrSDKKit;
import com.tencent.ocr.sdk.common.OcrType;

/**
 * 腾讯云OCR SDK:初始化与释放
 */
public class XTencentUtils {

    /**
     * 初始化OCR SDK
     *
     * @param secretId  腾讯云 SecretId
     * @param secretKey 腾讯云 SecretKey
     * @param modeType  识别模式
     * @param ocrType   识别类型(例如车架号VinOCR)
     */
    public static void init_ORC_SDK(Activity activity, String secretId, String secretKey, OcrModeType modeType, OcrType ocrType) {
        OcrSDKConfig config = OcrSDKConfig.newBuilder(secretId, secretKey, null)
                .OcrType(ocrType)
                .ModeType(modeType)
                .build();
        OcrSDKKit.getInstance().initWithConfig(activity.getApplicationContext(), config);
    }

    public static void release_ORC_SDK() {
        OcrSDKKit.getInstance().release();
    }
}
