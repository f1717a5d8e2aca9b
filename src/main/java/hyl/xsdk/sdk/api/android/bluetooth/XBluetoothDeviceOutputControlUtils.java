/*
 * Sends Bluetooth control commands as broadcast intents to the app's own package instead of
 * calling a service directly. Each public method builds an action string from the app label, the
 * version code and a fixed suffix, then passes it, with any payload, to sendBroadcastSerializable.
 * A receiver only gets the command if it registers the identical action string. init must run
 * before any other method, because every action is built from the stored context.
 */
package hyl.xsdk.sdk.api.android.bluetooth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Parcelable;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.bluetooth.base.XBeanBluetoothDeviceInfo;
import hyl.xsdk.sdk.api.android.bluetooth.base.XBeanBluetoothDeviceMessageInfo;
import hyl.xsdk.sdk.api.android.utils.L;

import java.io.Serializable;

public class XBluetoothDeviceOutputControlUtils {
    /**
     * Holds the application context rather than the caller's context, so a stored Activity is not
     * kept alive; it stays null until init runs.
     */
    private static Context applicationContext;
    private static Android_API api;

    public static void init(Context context){
        applicationContext = context.getApplicationContext();
        api = Android_API.getInstance(applicationContext);
    }

    //保持蓝牙设备连接：服务未运行则启动服务，否则连接所有蓝牙设备
    public static void keepBluetoothDeviceConnect(){
        // The service is found by its fully qualified class name as a string, so renaming or
        // moving that class without changing this literal makes the check always false.
        boolean connect = api.isServiceRunning("hyl.xsdk.sdk.api.android.bluetooth.XBluetoothSocketDevicesService");
        if (!connect){
            // When the service is not yet running, only the start request is made and no connect
            // broadcast is sent on this call.
            api.startService(XBluetoothSocketDevicesService.class);
        }else {
            connectAllBluetoothDevices();
        }
    }
    //让屏幕保持常亮状态
    public static void setScreenKeepOn(Activity activity){
        api.setScreenKeepOn(activity);
    }

    //写入新的内容
    public static void writeNewMessage(XBeanBluetoothDeviceMessageInfo messageInfo){
        // The app label and version code prefix keep actions distinct per app and build; with
        // label "Shop" and version code 12 the action is
        // "Shop12BroadcastReceiver_control_writeMessage".
        String action = getAppName() + getAppVersionCode() + "BroadcastReceiver_control_writeMessage";
        sendBroadcastSerializable(action, messageInfo);
    }
    //打开钱柜指令
    public static void openCashBox(){
        XBeanBluetoothDeviceMessageInfo messageInfo = new XBeanBluetoothDeviceMessageInfo();
        // The flags mark the message for every device and for priority handling, and leave off the
        // trailing newline. No text content is set here.
        messageInfo.isPriorityHandle = true;
        messageInfo.isAllBluetoothDevicesMessage = true;
        messageInfo.isOpenCashDrawerCommand = true;
        messageInfo.isMessageEndAutoAddNewLine = false;
        writeNewMessage(messageInfo);
    }
    //重新写入所有失败的内容
    public static void reWriteAllFailedMessages(){
        String action = getAppName() + getAppVersionCode() + "BroadcastReceiver_control_reWriteAllFailedMessages";
        // With no payload the intent carries no extras, and the action alone selects the command.
        sendBroadcastSerializable(action);
    }
    //重新写入某次失败的内容
    public static void reWriteFailedMessage(XBeanBluetoothDeviceMessageInfo messageInfo){
        String action = getAppName() + getAppVersionCode() + "BroadcastReceiver_control_reWriteFailedMessage";
        sendBroadcastSerializable(action, messageInfo);
    }
    //按照列表连接所有的蓝牙设备
    public static void connectAllBluetoothDevices(){
        String action = getAppName() + getAppVersionCode() + "BroadcastReceiver_control_connectAllDevices";
        sendBroadcastSerializable(action);
    }

    //按照列表断开所有的蓝牙设备
    public static void disconnectAllBluetoothDevice(){
        String action = getAppName() + getAppVersionCode() + "BroadcastReceiver_control_disconnectAllDevices";
        sendBroadcastSerializable(action);
    }

    public static void connectDeviceAndAddToSocketList(String macAddress){
        String action = getAppName() + getAppVersionCode() + "BroadcastReceiver_control_connectDeviceAndAddToSocketList";
        // The MAC address travels as extra "0", the only positional key this call produces.
        sendBroadcastSerializable(action, macAddress);
    }

    public static void disconnectDeviceAndRemoveFromSocketList(String macAddress){
        String action = getAppName() + getAppVersionCode() + "BroadcastReceiver_control_disconnectDeviceAndRemoveFromSocketList";
        sendBroadcastSerializable(action, macAddress);
    }

    public static void addNewBluetoothDeviceInfoNoteAndCreateSocket(XBeanBluetoothDeviceInfo bluetoothAddressInfo){
        String action = getAppName() + getAppVersionCode() + "BroadcastReceiver_control_addNewBluetoothDeviceInfoNoteAndCreateSocket";
        sendBroadcastSerializable(action, bluetoothAddressInfo);
    }

    public static void removeBluetoothDeviceInfoNoteAndDisconnectSocket(String macAddress){
        String action = getAppName() + getAppVersionCode() + "BroadcastReceiver_control_removeBluetoothDeviceInfoNoteAndDisconnectSocket";
        sendBroadcastSerializable(action, macAddress);
    }

    public static void updateBluetoothDeviceInfoNote(XBeanBluetoothDeviceInfo bluetoothAddressInfo){
        String action = getAppName() + getAppVersionCode() + "BroadcastReceiver_control_updateBluetoothDeviceInfoNote";
        sendBroadcastSerializable(action, bluetoothAddressInfo);
    }

    //发送广播，搜索蓝牙设备
    public static void scanBluetoothDevices(){
        String action = getAppName() + getAppVersionCode() + "BroadcastReceiver_scan_bluetooth_socket_device_by_Service";
        sendBroadcastSerializable(action);
    }

    //发送广播封装的方法
    private static void sendBroadcastSerializable(String action, Serializable... serializables){
        // Stops without sending when init has not been called.
        if (applicationContext == null) return;
        Intent intent = new Intent(action);
        for (int i = 0; i < serializables.length; i++){
            // Extras are keyed by position, so the first payload is "0" and the second is "1". A
            // receiver must read them back by the same indices and in the same order.
            String key = (i + "").trim();
            Serializable serializable = serializables[i];
            intent.putExtra(key, serializable);
        }
        // Restricting the intent to this package keeps the broadcast inside the app.
        intent.setPackage(applicationContext.getPackageName());
        applicationContext.sendBroadcast(intent);
    }

    //发送广播封装的方法
    private static void sendBroadcastParcelable(String action, Parcelable... parcelables){
        if (applicationContext == null) return;
        Intent intent = new Intent(action);
        for (int i = 0; i < parcelables.length; i++){
            String key = (i + "").trim();
            Parcelable parcelable = parcelables[i];
            intent.putExtra(key, parcelable);
        }
        intent.setPackage(applicationContext.getPackageName());
        applicationContext.sendBroadcast(intent);
    }

    //获取的app的名字
    private static String getAppName(){
        PackageManager packageManager = applicationContext.getPackageManager();
        ApplicationInfo applicationInfo = applicationContext.getApplicationInfo();
        // The visible label can differ between locales, and any such change also changes every
        // action string built from it.
        String appName = applicationInfo.loadLabel(packageManager).toString();
        return appName;
    }

    //获取的app的版本号
    private static long getAppVersionCode(){
        try {
            // API 28 and later expose the full long version code; older releases only provide the
            // int versionCode field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                PackageInfo packageInfo = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0);
                long longVersionCode = packageInfo.getLongVersionCode();
                return longVersionCode;
            }else {
                PackageInfo packageInfo = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0);
                int versionCode = packageInfo.versionCode;
                return versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            L.sdk(e);
        }
        // Reached only when the package lookup fails, so the actions then contain "-1" where the
        // version code would be.
        return -1;
    }

}
