/*
 * Bridges a scanner's broadcast interface to a callback. A static call sends one configuration
 * broadcast. An instance registers a single receiver for scan-result broadcasts on an Activity,
 * and each result intent is unpacked into two barcode strings, a type and a status, which are
 * logged and passed to the stored callback with a success flag. Call registerReceiver before scans
 * are expected, and call unregisterReceiver with the same Activity when done.
 */
package hyl.xsdk.sdk.api.android.other_api.pda_newland;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import hyl.xsdk.sdk.api.android.utils.L;

/**
 * 新大陆PDA接口
 */
public class XNewLandPdaApi {

    /**
     * Set by registerReceiver and read on every result broadcast; a later registration replaces
     * it, so one instance serves one listener at a time.
     */
    private NewLandScanResultCallback callback;

    /**
     * 设置PDA扫描配置
     */
    public static void setPdaBroadcastReceiverMode(Context context) {
        // Fire-and-forget: the settings travel as int extras of this action, and nothing here
        // waits for or checks a reply.
        Intent it_pda_setting_scanner = new Intent("ACTION_BAR_SCANCFG");
        // 扫描结果输出模式
        it_pda_setting_scanner.putExtra("EXTRA_SCAN_MODE", 3);
        // 关闭数据结尾字符的回车
        it_pda_setting_scanner.putExtra("EXTRA_SCAN_AUTOENT", 0);
        // 扫描提示的声音与震动设置
        it_pda_setting_scanner.putExtra("EXTRA_SCAN_NOTY_VIB", 1);
        context.sendBroadcast(it_pda_setting_scanner);
    }

    public XNewLandPdaApi() {
    }


    /**
     * 注册接收广播
     *
     * @param context
     * @param callback
     */
    public void registerReceiver(Activity context, NewLandScanResultCallback callback) {
        // Stored before registering so that a broadcast arriving right after registration already
        // finds the callback.
        this.callback = callback;
        IntentFilter intentFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");
        context.registerReceiver(mReceiver, intentFilter);
    }

    /**
     * 取消广播接收器
     *
     * @param context
     */
    public void unregisterReceiver(Activity context) {
        try {
            // Android throws when unregistering a receiver that was never registered; the catch
            // swallows that, so teardown can call this unconditionally.
            context.unregisterReceiver(mReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * 创建广播接收器
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // 条码值
            String scanResult_1 = intent.getStringExtra("SCAN_BARCODE1");
            String scanResult_2 = intent.getStringExtra("SCAN_BARCODE2");

            // 条码标识
            int barcodeType = intent.getIntExtra("SCAN_BARCODE_TYPE", -1);

            // 扫描状态
            String scanStatus = intent.getStringExtra("SCAN_STATE");

            L.sdk("--newland pda,scanStatus=" + scanStatus + ",scanResult_1=" + scanResult_1 + ",scanResult_2=" + scanResult_2);

            // 解码成功
            if ("".equals(scanStatus)) {

                if (callback != null) {
                    callback.newLandPdaScanResult(true, barcodeType, scanResult_1, scanResult_2);
                }

            }
            // 解码失败
            else {

                if (callback != null) {
                    callback.newLandPdaScanResult(false, barcodeType, scanResult_1, scanResult_2);
                }

            }
        }
    };

    /**
     * 新大陆PDA回调
     */
    public interface NewLandScanResultCallback {
        void newLandPdaScanResult(boolean is_success, int barcodeType, String str1, String str2);
    }

}
