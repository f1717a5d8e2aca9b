/*
 * Decodes a barcode or QR code from a still Bitmap with the HMS scan kit and returns only the
 * first result.
 */
package hyl.xsdk.x_huawei.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

/**
 * 华为统一扫码:解析图片中的码
 */
public class XHuaweiScanUtils {

    /**
     * 解析图片中的码(全部码制),没有识别到返回null
     */
    public static HmsScan parseQRCodePhoto(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Every code type is enabled, and photo mode is set for a still image rather than a camera
        // stream.
        HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                .setHmsScanTypes(HmsScan.ALL_SCAN_TYPE)
                .setPhotoMode(true)
                .create();
        HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(context, bitmap, options);
        // Extra results are dropped; a null array, an empty array or a null first entry all yield
        // null.
        if (hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null) {
            return hmsScans[0];
        }
        return null;
    }
}
