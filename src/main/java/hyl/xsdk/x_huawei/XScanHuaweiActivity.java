/*
 * Abstract scanning screen built on the HMS Scan Kit RemoteView. initView asks the subclass for
 * its device kind, layout and scan format group, then builds a RemoteView clipped to a centred box
 * and adds it to layout_background_custom_view. Decoded results pass through a same-code throttle
 * before reaching callbackScanResult. The activity lifecycle, the flashlight and pausing or
 * resuming continuous scanning are forwarded to that view. A delayed restart goes through a weak
 * handler. On a PDA device no RemoteView is ever created, and every method that touches it returns
 * early.
 */
package hyl.xsdk.x_huawei;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.framework.controller.support.XWeakHandler;
import hyl.xsdk.sdk.framework.view.activity.XActivity;
import hyl.xsdk.x_huawei.utils.XHuaweiScanUtils;

/**
 * 扫一扫，华为版
 */
public abstract class XScanHuaweiActivity extends XActivity {

    /**
     * Set once at the start of initView. When true, remoteView stays null, so every remoteView
     * access in this class is guarded by this flag.
     */
    public boolean isPda;
    // 华为扫码view
    public RemoteView remoteView;

    // 相同码，防止连续回调
    private String lastScanCode;
    /**
     * Time in milliseconds of the last result forwarded to callbackScanResult. Dropped duplicates
     * do not update it.
     */
    public long lastScanTime;

    @Override
    public void initView() {
        isPda = getIsPdaDevice();
        // Message 0 is what restartScanDelay posts, so a delayed restart ends up in restartScan.
        xWeakHandler = new XWeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        restartScan();
                        break;
                }
                return true;
            }
        });
        // setView runs before initHuaweiScan, which adds the scan view to
        // layout_background_custom_view.
        setView();
        // The QR group covers the 2D formats QR, Aztec, DataMatrix and PDF417. The barcode group
        // covers the linear formats. Any other type string passes 0 with no extra formats.
        if ("XScanTypeName_QrCode".equals(getScanType())) {
            this.initHuaweiScan(HmsScan.QRCODE_SCAN_TYPE, HmsScan.AZTEC_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE, HmsScan.PDF417_SCAN_TYPE);
        } else if ("XScanTypeName_BarCode".equals(getScanType())) {
            this.initHuaweiScan(HmsScan.CODE39_SCAN_TYPE, HmsScan.CODE93_SCAN_TYPE, HmsScan.CODE128_SCAN_TYPE, HmsScan.EAN13_SCAN_TYPE, HmsScan.EAN8_SCAN_TYPE, HmsScan.ITF14_SCAN_TYPE, HmsScan.UPCCODE_A_SCAN_TYPE, HmsScan.UPCCODE_E_SCAN_TYPE, HmsScan.CODABAR_SCAN_TYPE);
        } else {
            this.initHuaweiScan(0);
        }
    }
    public abstract String getScanType();
    public abstract boolean getIsPdaDevice();
    public abstract void setView();

    /**
     * Replaces the current RemoteView with a new one for the given formats. onStart and onResume
     * are replayed on the new view. Any exception is logged and swallowed.
     */
    public void reSetScanType(String scanType) {
        // A PDA has no RemoteView to rebuild, so switching formats does nothing there.
        if (isPda) {
            return;
        }
        try {
            // The old view is detached, paused and destroyed before a new one is built. The new
            // view then receives onStart and onResume because the activity is already past those
            // callbacks.
            layout_background_custom_view.removeAllViews();
            remoteView.onPause();
            remoteView.onDestroy();// Call onDestroy() for release resources.
            remoteView = null;// 设置为null，GC会自动回收
            if ("XScanTypeName_QrCode".equals(scanType)) {
                this.initHuaweiScan(HmsScan.QRCODE_SCAN_TYPE, HmsScan.AZTEC_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE, HmsScan.PDF417_SCAN_TYPE);
            } else if ("XScanTypeName_BarCode".equals(scanType)) {
                this.initHuaweiScan(HmsScan.CODE39_SCAN_TYPE, HmsScan.CODE93_SCAN_TYPE, HmsScan.CODE128_SCAN_TYPE, HmsScan.EAN13_SCAN_TYPE, HmsScan.EAN8_SCAN_TYPE, HmsScan.ITF14_SCAN_TYPE, HmsScan.UPCCODE_A_SCAN_TYPE, HmsScan.UPCCODE_E_SCAN_TYPE, HmsScan.CODABAR_SCAN_TYPE);
            } else {
                this.initHuaweiScan(0);
            }
            remoteView.onStart();
            remoteView.onResume();
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    /**
     * scanType is the first format and scans holds any further ones, matching
     * RemoteView.Builder.setFormat.
     */
    private void initHuaweiScan(int scanType, int... scans) {
        if (isPda) {
            // The PDA branch only paints the container black and creates no RemoteView.
            layout_background_custom_view.setBackgroundColor(Color.parseColor("#000000"));
        } else {
            Rect rect = new Rect();
            int[] arr = api.getDisplaySizeX();
            int W = arr[0];
            int H = arr[1];
            // Landscape keeps the middle half of the width at full height. For example, W=1920 and
            // H=1080 give left=480, right=1440, top=0, bottom=1080.
            if (api.isScreenLANDSCAPE(activity)) {// 横屏时
                rect.left = W / 2 - W / 4;
                rect.right = W / 2 + W / 4;
                rect.top = 0;
                rect.bottom = H;
            } else {
                // Portrait keeps the middle half of the height at full width. For example, W=1080
                // and H=1920 give top=480, bottom=1440.
                rect.left = 0;
                rect.right = W;
                rect.top = H / 2 - H / 4;
                rect.bottom = H / 2 + H / 4;
            }
            remoteView = new RemoteView.Builder()
                    .setContext(this)
                    .setBoundingBox(rect)
                    .setFormat(scanType, scans)
                    .setContinuouslyScan(true)
                    .build();
            // 加载remoreview
            remoteView.onCreate(savedInstanceState);
            remoteView.setOnResultCallback(new OnResultCallback() {
                @Override
                public void onResult(HmsScan[] result) {
                    //check result
                    if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                        String code = result[0].getOriginalValue();
                        // A repeat of the last accepted code is forwarded only when more than the
                        // minimum interval has passed. With a 500 ms interval and code A accepted
                        // at t=1000, A again at t=1300 is dropped, while A at t=1600 is forwarded.
                        // A different code is forwarded at once and restarts the timer.
                        if (code.equals(lastScanCode)) {
                            // 防止短时间内相同结果连续回调刷新
                            long current = XDateUtils.getCurrentTime_ms();
                            if ((current - lastScanTime) > scan_same_code_delay_time_for_min_interval) {
                                lastScanTime = current;
                                lastScanCode = code;
                                callbackScanResult(result[0]);
                            }
                        } else {
                            lastScanTime = XDateUtils.getCurrentTime_ms();
                            lastScanCode = code;
                            callbackScanResult(result[0]);
                        }
                    }
                }
            });
            //adds the customized view to activity.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            layout_background_custom_view.addView(remoteView, params);
        }
    }
    /**
     * 扫码结果回调
     */
    public abstract void callbackScanResult(HmsScan result);


    // 暂停连续扫码
    public void stopScan() {
        if (!isPda) {
            remoteView.pauseContinuouslyScan();
        }
    }

    // 重新调用连续扫码
    public void restartScan() {
        if (!isPda) {
            remoteView.resumeContinuouslyScan();
        }
    }

    /**
     * 延迟开启扫描
     */
    public void restartScanDelay(long delay) {
        // PDA devices have no continuous scan to resume, so the call returns.
        if (isPda) {
            return;
        }
        // 延迟不小于默认时间
        if (delay < DELAY_RESTART_SCAN_DEFALUT_TIME) {
            delay = DELAY_RESTART_SCAN_DEFALUT_TIME;
        }
        xWeakHandler.sendEmptyMessageDelayed(0, delay);
    }
    public static long DELAY_RESTART_SCAN_DEFALUT_TIME = 500;
    /**
     * Minimum gap in milliseconds between two deliveries of the same code, compared against
     * XDateUtils.getCurrentTime_ms.
     */
    private long scan_same_code_delay_time_for_min_interval = 500;

    /**
     * 解析图片中的二维码
     */
    public void parseQRCodePhoto(Bitmap bitmap) {
        // This path does not check isPda, so photo decoding works on PDA devices as well. A null
        // decode result produces no callback.
        HmsScan qrCodeResult = XHuaweiScanUtils.parseQRCodePhoto(activity, bitmap);
        if (qrCodeResult != null) {
            callbackScanResult(qrCodeResult);
        }
    }

    /**
     * 开启闪光灯
     */
    public void openLight() {
        if (isPda) {
            return;
        }
        // Checking the light status first makes openLight and closeLight idempotent, because
        // switchLight toggles the light.
        if (!remoteView.getLightStatus()) {
            remoteView.switchLight();
        }
    }

    /**
     * 关闭闪光灯
     */
    public void closeLight() {
        if (isPda) {
            return;
        }
        if (remoteView.getLightStatus()) {
            remoteView.switchLight();
        }
    }

    @Override
    protected void onStart() {//onStart() 此时只是表示该Activity变为用户可见，而并不是可被用户所交互
        super.onStart();
        // Call onStart() for remoteView to get full control of this function.
        if (!isPda) {
            // Lifecycle calls are forwarded so the RemoteView opens, runs and releases the camera
            // in step with the activity.
            remoteView.onStart();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Call onResume() for remoteView.
        if (!isPda) {
            remoteView.onResume();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Call onPause() for remoteView.
        if (!isPda) {
            remoteView.onPause();
        }
    }
    @Override
    protected void onStop() {//此时该Activity被覆盖或者已经置于后台则调用
        super.onStop();
        if (!isPda) {
            // The flashlight is switched off before the view stops, so it does not stay lit while
            // the screen is in the background.
            closeLight();
            remoteView.onStop();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!isPda) {
            remoteView.onDestroy();
        }
    }
}
