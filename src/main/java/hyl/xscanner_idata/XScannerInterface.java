/*
 * Controls the scanner service only by sending broadcasts through the stored Context; nothing is
 * received or confirmed here, so every call returns without knowing whether the setting took
 * effect. Most settings pass through the two private send overloads, which put the value as an
 * extra keyed by the action string itself. Start, stop, lock and unlock send a bare Intent, and
 * scanKeySet alone uses fixed extra keys.
 */
package hyl.xscanner_idata;

import android.content.Context;
import android.content.Intent;

/**
 * iData iScan 扫描服务的控制接口:每个设置都以广播发给iScan服务,
 * 广播的action即参数名,值放在同名的extra中。
 * 扫描结果以广播 {@link XScaner_iData_API#Scanner_iScan_ScanResult_ACTION} 返回(输出模式1)。
 */
public class XScannerInterface {
    /**
     * Each action string is also the extra key for its setting, so changing one changes both the
     * action and the key the value travels under.
     */
    static final String ACTION_ENABLE_SCANNER = "android.intent.action.BARCODESCAN";
    static final String ACTION_START_SCAN = "android.intent.action.BARCODESTARTSCAN";
    static final String ACTION_STOP_SCAN = "android.intent.action.BARCODESTOPSCAN";
    static final String ACTION_LOCK_SCAN_KEY = "android.intent.action.BARCODELOCKSCANKEY";
    static final String ACTION_UNLOCK_SCAN_KEY = "android.intent.action.BARCODEUNLOCKSCANKEY";
    static final String ACTION_BEEP = "android.intent.action.BEEP";
    static final String ACTION_FAILURE_BEEP = "android.intent.action.FAILUREBEEP";
    static final String ACTION_VIBRATE = "android.intent.action.VIBRATE";
    static final String ACTION_LIGHT = "android.intent.action.LIGHT";
    static final String ACTION_TERMINATOR = "android.intent.TERMINATOR";
    static final String ACTION_CONTINUE_SCAN = "android.intent.action.CONTINUCESCAN";
    static final String ACTION_POWER = "android.intent.action.POWER";
    static final String ACTION_TIMEOUT = "android.intent.action.TIMEOUT";
    static final String ACTION_INTERVAL_TIME = "android.intent.action.INTERVALTIME";
    static final String ACTION_OUTPUT = "android.intent.action.BARCODEOUTPUT";
    static final String ACTION_SCAN_KEY_CONFIG = "android.intent.action.scankeyConfig";
    static final String ACTION_FAILURE_BROADCAST = "android.intent.action.FAILUREBROADCAST";
    static final String ACTION_MAX_MULTIREAD_COUNT = "android.intent.action.MAXMULTIREADCOUNT";

    /**
     * Every broadcast goes out through this Context, held for the object's whole lifetime.
     */
    private Context context;

    public XScannerInterface(Context context) {
        this.context = context;
    }

    /**
     * Boolean overload; for example open() sends action BARCODESCAN carrying a boolean extra named
     * BARCODESCAN set to true.
     */
    private void send(String action, boolean value) {
        context.sendBroadcast(new Intent(action).putExtra(action, value));
    }

    /**
     * Int overload, picked by Java overloading when the argument is an int; for example
     * timeOutSet(5) sends TIMEOUT with an int extra TIMEOUT equal to 5.
     */
    private void send(String action, int value) {
        context.sendBroadcast(new Intent(action).putExtra(action, value));
    }

    //扫描头上电
    public void open() {
        send(ACTION_ENABLE_SCANNER, true);
    }

    //扫描头下电
    public void close() {
        send(ACTION_ENABLE_SCANNER, false);
    }

    public void scan_start() {
        // Start and stop carry no extra; the action alone is the command.
        context.sendBroadcast(new Intent(ACTION_START_SCAN));
    }

    public void scan_stop() {
        context.sendBroadcast(new Intent(ACTION_STOP_SCAN));
    }

    //锁定设备扫描键,由iScan定义的扫描键扫描
    public void lockScanKey() {
        context.sendBroadcast(new Intent(ACTION_LOCK_SCAN_KEY));
    }

    //解除扫描键锁定
    public void unlockScanKey() {
        context.sendBroadcast(new Intent(ACTION_UNLOCK_SCAN_KEY));
    }

    public void enablePlayBeep(boolean enable) {
        send(ACTION_BEEP, enable);
    }

    public void enableFailurePlayBeep(boolean enable) {
        send(ACTION_FAILURE_BEEP, enable);
    }

    public void enablePlayVibrate(boolean enable) {
        send(ACTION_VIBRATE, enable);
    }

    //附加键值:0无 1回车 2Tab 3换行
    public void enableAddKeyValue(int value) {
        // Any int is broadcast as given, with no range check against the listed values.
        send(ACTION_TERMINATOR, value);
    }

    //扫描超时(秒)
    public void timeOutSet(int seconds) {
        send(ACTION_TIMEOUT, seconds);
    }

    //连续扫描间隔(毫秒)
    public void intervalSet(int ms) {
        // Units differ from timeOutSet: there a value is seconds, here milliseconds, so 500 means
        // half a second.
        send(ACTION_INTERVAL_TIME, ms);
    }

    //扫描指示灯
    public void lightSet(boolean enable) {
        send(ACTION_LIGHT, enable);
    }

    //省电模式
    public void enablePower(boolean enable) {
        send(ACTION_POWER, enable);
    }

    //一次最多解码数量
    public void setMaxMultireadCount(int count) {
        send(ACTION_MAX_MULTIREAD_COUNT, count);
    }

    //扫描失败时也发送广播
    public void SetErrorBroadCast(boolean enable) {
        send(ACTION_FAILURE_BROADCAST, enable);
    }

    //输出模式:0输出到焦点输入框 1广播
    public void setOutputMode(int mode) {
        send(ACTION_OUTPUT, mode);
    }

    //连续扫描
    public void continceScan(boolean enable) {
        send(ACTION_CONTINUE_SCAN, enable);
    }

    //自定义扫描键
    public void scanKeySet(int keyCode, int value) {
        // Sends both ints in one broadcast under the fixed keys KEYCODE and value instead of the
        // action name.
        context.sendBroadcast(new Intent(ACTION_SCAN_KEY_CONFIG).putExtra("KEYCODE", keyCode).putExtra("value", value));
    }
}
