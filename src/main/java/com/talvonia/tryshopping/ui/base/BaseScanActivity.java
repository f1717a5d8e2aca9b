/*
 * Provides the base for scanning screens, and the route a scan takes depends on the device maker.
 * On iData and Newland devices the scan-type selector is hidden and codes arrive from the hardware
 * scanner through a receiver or callback. On any other device an HMS RemoteView camera scanner is
 * embedded, and its code formats come from a preference stored per placeType. Every accepted code
 * is stored in keyWord and passed to doSearch, which fills the query field and clicks the query
 * icon. Subclasses set placeType and savedInstanceState and call initScan once the layout is set.
 * The lifecycle overrides forward to the RemoteView, register hardware receivers in onResume and
 * unregister them in onPause.
 */
package com.talvonia.tryshopping.ui.base;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;

import hyl.xsdk.sdk.api.android.other_api.pda_newland.XNewLandPdaApi;
import hyl.xsdk.sdk.api.android.sensor.XSensorUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.framework.controller.support.XWeakHandler;

/**
 * 扫码页面的基类,实现了：相机扫码和PDA硬扫
 */
public abstract class BaseScanActivity extends BaseActivity implements View.OnClickListener {

    //====================== 需要在子类中定义该值 =========================
    public String placeType;// 在子类中定义该值
    //===================================================================

    public XNewLandPdaApi newLandPdaApi;
    /**
     * Passed to RemoteView.onCreate in initHuaweiScan, so it has to be set before initScan for the
     * camera view to receive it.
     */
    public Bundle savedInstanceState;
    public ViewGroup layout_camera;
    public ImageView iv_light;
    public EditText etQuery;
    public ImageView iv_query;
    public String brand;
    public String model;
    /**
     * Filled in initScan. initPda and unInitPda compare it case-insensitively with "idata" and
     * "NEWLAND", so while it is null neither branch runs.
     */
    public String MANUFACTURER;
    /**
     * Holds the latest code from whichever source produced it, and doSearch reads it.
     */
    public String keyWord;
    public boolean isPda;
    /**
     * When a subclass sets this to false, no Newland api is created and no hardware receivers are
     * registered. isPda is still detected, though, so the camera stays off on those devices.
     */
    public boolean isInitPda = true;
    public AlertDialog searchResultErrDialog;
    /**
     * Stays null on PDA devices, which is why every lifecycle method checks it first.
     */
    public RemoteView remoteView;

    /**
     * 暂停扫描
     */
    public void stopScan() {
        if (remoteView != null) {
            remoteView.pauseContinuouslyScan();
        }
    }

    /**
     * Hook for subclasses, called only from the camera callback after doSearch. Hardware scans
     * never reach it.
     */
    public void onScanResult(final HmsScan[] obj) {

    }

    /**
     * 延时恢复扫描
     */
    public void restartScan() {
        // Message 0 is handled by mHandle, which resumes continuous scanning after 1500 ms.
        // mHandle is only created at the end of initScan.
        mHandle.sendEmptyMessageDelayed(0, 1500);
    }

    public XWeakHandler mHandle;

    public void initScan() {
        // Must run before initHuaweiScan reads isPda. It also hides the scan-type selector on PDA
        // devices.
        this.isPda = getIsPda();
        layout_camera = (ViewGroup) findViewById(R.id.layout_camera);
        iv_light = (ImageView) findViewById(R.id.iv_light);
        etQuery = (EditText) findViewById(R.id.et_query);
        etQuery.requestFocus();
        iv_query = (ImageView) findViewById(R.id.iv_query);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1. The permission result is not handled in this class.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }

        brand = api.getDeviceBRAND();
        model = api.getDeviceMODEL();
        MANUFACTURER = api.getDeviceMANUFACTURER();
        // The Newland api is created only here. initPda's Newland branch depends on it and is
        // skipped by the same isInitPda check.
        if (isInitPda && "NEWLAND".equalsIgnoreCase(MANUFACTURER)) {
            newLandPdaApi = new XNewLandPdaApi();
        }

        // getScanType also restyles the type buttons, and it can be called twice here. A missing
        // or unknown preference falls through to all formats.
        if ("XScanTypeName_QrCode".equals(getScanType())) {// 扫描二维码
            initHuaweiScan(HmsScan.QRCODE_SCAN_TYPE, HmsScan.AZTEC_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE, HmsScan.PDF417_SCAN_TYPE);
        } else if ("XScanTypeName_BarCode".equals(getScanType())) {// 扫描条形码
            initHuaweiScan(HmsScan.CODE39_SCAN_TYPE, HmsScan.CODE93_SCAN_TYPE,
                    HmsScan.CODE128_SCAN_TYPE, HmsScan.EAN13_SCAN_TYPE,
                    HmsScan.EAN8_SCAN_TYPE, HmsScan.ITF14_SCAN_TYPE,
                    HmsScan.UPCCODE_A_SCAN_TYPE, HmsScan.UPCCODE_E_SCAN_TYPE,
                    HmsScan.CODABAR_SCAN_TYPE);
        } else {// 扫描所有
            initHuaweiScan(HmsScan.ALL_SCAN_TYPE);
        }

        // Only message 0 resumes scanning, but every message is reported as handled.
        mHandle = new XWeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0 && remoteView != null) {
                    remoteView.resumeContinuouslyScan();
                }
                return true;
            }
        });
    }

    public void initHuaweiScan(int i, int... other) {
        // On PDAs no camera view is built and remoteView stays null.
        if (isPda) {
            layout_camera.setBackgroundColor(Color.BLACK);
            return;
        }
        // The first two entries are used as the screen width and height.
        int x = api.getDisplaySizeX()[0];
        int y = api.getDisplaySizeX()[1];

        Rect rect = new Rect();
        rect.left = 0;
        rect.right = x;
        // The scan box spans the full width and runs from 130dp above the vertical center to 50dp
        // below it. For example, with a height of 2000 px at 3x density, top is 1000 - 390 = 610
        // and bottom is 1000 + 150 = 1150.
        rect.top = y / 2 - api.dp2px(130);
        rect.bottom = y / 2 + api.dp2px(50);

        // The first format is passed on its own and the rest go as varargs.
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(i, other).build();
        // onCreate has to come before the onStart and onResume calls that the activity lifecycle
        // or reSetScanType make.
        remoteView.onCreate(savedInstanceState);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout_camera.addView(remoteView, params);

        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                //判断是否有扫码结果,获取到码值
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {

                    String scanResult = result[0].getOriginalValue();

                    long currentTime = XDateUtils.getCurrentTime_ms();
                    // Repeat reads of the same code within the interval are dropped. A dropped
                    // read does not update lastScanTime. For example, code A accepted at t=1000 is
                    // dropped at 1300 and accepted again at 1500, while a different code is
                    // accepted at once.
                    if (scanResult.equals(lastScanCode)) {
                        // 在规定的时间内持续扫描同一个条码, 需要进行屏蔽
                        if (currentTime - lastScanTime < scan_same_code_delay_time_for_min_interval) {
                            return;
                        }
                    }

                    lastScanTime = XDateUtils.getCurrentTime_ms();
                    lastScanCode = scanResult;
                    // Vibrates for 200 ms as feedback for an accepted scan.
                    XSensorUtils.xVibrator(activity, 200);

                    keyWord = result[0].getOriginalValue();
                    // doSearch runs before onScanResult, so the subclass hook already sees the
                    // query field filled.
                    doSearch();

                    onScanResult(result);
                }
            }
        });
    }

    public void doSearch() {
        // The search itself happens in whatever click listener is attached to iv_query. This
        // method only supplies the text and triggers it.
        etQuery.setText(keyWord);
        iv_query.performClick();
    }

    private void initPda() {
        // Called on every onResume and paired with unInitPda in onPause, so hardware scans are
        // received only while the screen is in the foreground.
        if (!isInitPda) {
            return;
        }
        if ("idata".equalsIgnoreCase(MANUFACTURER)) {
            App.xScaner_iData_api.registerReceiver(myBroadcastReceiver_scaner);
        } else if ("NEWLAND".equalsIgnoreCase(MANUFACTURER)) {
            newLandPdaApi.registerReceiver(activity, new XNewLandPdaApi.NewLandScanResultCallback() {
                @Override
                public void newLandPdaScanResult(boolean isSuccess, int qcType, String keyWord_, String error) {
                    keyWord = keyWord_;

                    L.sdk("----scanResult=" + keyWord);

                    if (!TextUtils.isEmpty(keyWord)) {
                        doSearch();
                    }
                }
            });
        }
    }

    /**
     * Detection is based only on the manufacturer string. Returning true also hides
     * layout_ScanType as a side effect.
     */
    public boolean getIsPda() {
        String manufacturer = api.getDeviceMANUFACTURER();
        if ("idata".equalsIgnoreCase(manufacturer) || "NEWLAND".equalsIgnoreCase(manufacturer)) {
            findViewById(R.id.layout_ScanType).setVisibility(View.GONE);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取扫码类型
     *
     * @return 扫码类型
     */
    public String getScanType() {
        // The key is built per place, so placeType "A" gives "SP_Scan_TypeA". A null placeType
        // gives "SP_Scan_Typenull".
        String sp = "SP_Scan_Type" + placeType;
        String result = XSharePreferencesUtils.getString(sp);
        // Reading the type also restyles the buttons to match it.
        uiScanTypeButton(result);
        return result;
    }

    /**
     * 根据扫码类型刷新按钮样式
     */
    public void uiScanTypeButton(String xScanType) {
        // The selected label gets bg_fff_15 with black text and the others get bg_000000000 with
        // white text. QrCode selects tv_scan_type_3, BarCode selects tv_scan_type_2, and any other
        // value selects tv_scan_type_1. Exceptions, for example from a layout without these views,
        // are logged.
        try {
            if ("XScanTypeName_QrCode".equals(xScanType)) {
                ((TextView) findViewById(R.id.tv_scan_type_1)).setBackgroundResource(R.drawable.bg_000000000);
                ((TextView) findViewById(R.id.tv_scan_type_1)).setTextColor(Color.parseColor("#ffffff"));
                ((TextView) findViewById(R.id.tv_scan_type_2)).setBackgroundResource(R.drawable.bg_000000000);
                ((TextView) findViewById(R.id.tv_scan_type_2)).setTextColor(Color.parseColor("#ffffff"));
                ((TextView) findViewById(R.id.tv_scan_type_3)).setBackgroundResource(R.drawable.bg_fff_15);
                ((TextView) findViewById(R.id.tv_scan_type_3)).setTextColor(Color.parseColor("#000000"));
            } else if ("XScanTypeName_BarCode".equals(xScanType)) {
                ((TextView) findViewById(R.id.tv_scan_type_1)).setBackgroundResource(R.drawable.bg_000000000);
                ((TextView) findViewById(R.id.tv_scan_type_1)).setTextColor(Color.parseColor("#ffffff"));
                ((TextView) findViewById(R.id.tv_scan_type_2)).setBackgroundResource(R.drawable.bg_fff_15);
                ((TextView) findViewById(R.id.tv_scan_type_2)).setTextColor(Color.parseColor("#000000"));
                ((TextView) findViewById(R.id.tv_scan_type_3)).setBackgroundResource(R.drawable.bg_000000000);
                ((TextView) findViewById(R.id.tv_scan_type_3)).setTextColor(Color.parseColor("#ffffff"));
            } else {
                ((TextView) findViewById(R.id.tv_scan_type_1)).setBackgroundResource(R.drawable.bg_fff_15);
                ((TextView) findViewById(R.id.tv_scan_type_1)).setTextColor(Color.parseColor("#000000"));
                ((TextView) findViewById(R.id.tv_scan_type_2)).setBackgroundResource(R.drawable.bg_000000000);
                ((TextView) findViewById(R.id.tv_scan_type_2)).setTextColor(Color.parseColor("#ffffff"));
                ((TextView) findViewById(R.id.tv_scan_type_3)).setBackgroundResource(R.drawable.bg_000000000);
                ((TextView) findViewById(R.id.tv_scan_type_3)).setTextColor(Color.parseColor("#ffffff"));
            }
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_light:
                if (remoteView != null) {
                    // Toggles the torch, then uiLight shows the new state on the icon.
                    remoteView.switchLight();
                    uiLight();
                }
                break;
            case R.id.tv_scan_type_1:// 所有
                // Each type button saves the choice for this placeType, restyles the buttons and
                // rebuilds the camera view with the matching formats.
                XSharePreferencesUtils.saveString("SP_Scan_Type" + placeType, "XScanTypeName_AllCode");
                uiScanTypeButton("XScanTypeName_AllCode");
                reSetScanType("XScanTypeName_AllCode");
                break;
            case R.id.tv_scan_type_2:// 一维码
                XSharePreferencesUtils.saveString("SP_Scan_Type" + placeType, "XScanTypeName_BarCode");
                uiScanTypeButton("XScanTypeName_BarCode");
                reSetScanType("XScanTypeName_BarCode");
                break;
            case R.id.tv_scan_type_3:// 二维
                XSharePreferencesUtils.saveString("SP_Scan_Type" + placeType, "XScanTypeName_QrCode");
                uiScanTypeButton("XScanTypeName_QrCode");
                reSetScanType("XScanTypeName_QrCode");
                break;
            default:
                break;
        }
    }

    /**
     * 重新设置扫码类型
     */
    public void reSetScanType(String xScanType) {
        // PDAs have no camera view to rebuild.
        if (isPda) {
            return;
        }
        try {
            // The old view is torn down before a new one is added, so layout_camera never holds
            // two RemoteViews. onStart and onResume are replayed on the new view; failures are logged.
            layout_camera.removeAllViews();
            remoteView.onPause();
            remoteView.onDestroy();
            remoteView = null;
            // Uses the same type-to-format mapping as initScan, so the two places have to stay in
            // step.
            if ("XScanTypeName_QrCode".equals(xScanType)) {// 扫描二维码
                initHuaweiScan(HmsScan.QRCODE_SCAN_TYPE, HmsScan.AZTEC_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE, HmsScan.PDF417_SCAN_TYPE);
            } else if ("XScanTypeName_BarCode".equals(xScanType)) {// 扫描条形码
                initHuaweiScan(HmsScan.CODE39_SCAN_TYPE, HmsScan.CODE93_SCAN_TYPE,
                        HmsScan.CODE128_SCAN_TYPE, HmsScan.EAN13_SCAN_TYPE,
                        HmsScan.EAN8_SCAN_TYPE, HmsScan.ITF14_SCAN_TYPE,
                        HmsScan.UPCCODE_A_SCAN_TYPE, HmsScan.UPCCODE_E_SCAN_TYPE,
                        HmsScan.CODABAR_SCAN_TYPE);
            } else {// 扫描所有
                initHuaweiScan(HmsScan.ALL_SCAN_TYPE);
            }
            remoteView.onStart();
            remoteView.onResume();
        } catch (Exception e) {
            L.sdk(e);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        if (remoteView != null) {
            remoteView.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (remoteView != null) {
            remoteView.onResume();
            // The icon is refreshed because onStop may have switched the torch off.
            uiLight();
        }
        // Hardware scanner receivers are registered here each time the screen resumes.
        initPda();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (remoteView != null) {
            remoteView.onPause();
        }
        // Unregisters what initPda registered, using the same manufacturer checks.
        unInitPda();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (remoteView != null) {
            remoteView.onStop();
            // Turns off a torch that is still on, so it is not left burning while the screen is
            // hidden.
            if (remoteView.getLightStatus()) {
                remoteView.switchLight();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (remoteView != null) {
            remoteView.onDestroy();
        }
    }

    private void unInitPda() {
        if (!isInitPda) {
            return;
        }
        if ("idata".equalsIgnoreCase(MANUFACTURER)) {
            App.xScaner_iData_api.unregisterReceiver(myBroadcastReceiver_scaner);
        } else if ("NEWLAND".equalsIgnoreCase(MANUFACTURER)) {
            newLandPdaApi.unregisterReceiver(activity);
        }
    }

    public void uiLight() {
        // Reads remoteView without a null check, so callers must ensure that it exists.
        iv_light.setImageResource(remoteView.getLightStatus() ? R.mipmap.shanguangdeng_hight : R.mipmap.shanguangdeng_normal);
    }

    public void showErrDialog(String msg) {
        // At most one error dialog is kept; an older one is dismissed before the new one is
        // created.
        if (searchResultErrDialog != null) {
            searchResultErrDialog.dismiss();
            searchResultErrDialog = null;
        }
        searchResultErrDialog = api.createAlertDialog(activity, msg, "确定", null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The button closes the dialog through the field, which still refers to it.
                searchResultErrDialog.dismiss();
            }
        });
        searchResultErrDialog.show();
    }

    //扫码和上次时间对比
    public long lastScanTime;
    public String lastScanCode;
    /**
     * Minimum gap, in milliseconds, before the same camera code is accepted again.
     */
    public long scan_same_code_delay_time_for_min_interval = 500;//500毫秒

    /**
     * Receiver for the iData scanner. Only the action "android.intent.action.SCANRESULT" is
     * handled, and the code is read from the "value" extra.
     */
    BroadcastReceiver myBroadcastReceiver_scaner = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.intent.action.SCANRESULT".equals(action)) {

                String scanResult = intent.getStringExtra("value");
                keyWord = scanResult;

                L.sdk("----scanResult=" + scanResult);

                // A null or empty result still replaces keyWord but starts no search.
                if (!TextUtils.isEmpty(scanResult)) {
                    doSearch();
                }
            }
        }
    };
}
