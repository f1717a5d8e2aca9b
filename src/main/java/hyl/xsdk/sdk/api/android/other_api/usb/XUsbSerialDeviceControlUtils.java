/*
 * Turns USB and USB-serial device commands into broadcasts sent only to the app's own package, so
 * that a receiver registered elsewhere in the app can connect, disconnect, send or open the cash
 * box. Each public command builds an action string from the app label, the version code and a
 * fixed suffix. It then passes the device and an optional message to sendBroadcastSerializable,
 * which stores them as extras keyed by argument position. init must run first, because building
 * the action string needs the shared context.
 */
package hyl.xsdk.sdk.api.android.other_api.usb;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Parcelable;

import hyl.xsdk.sdk.api.android.other_api.usb.base.XUsbDeviceInfo;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.framework.controller.support.queue.XBaseQueueMessage;

import java.io.Serializable;

/**
 * usb串口设备 控制工具类<br>
 * 使用前先调用 {@link #init(Context)}<br>
 * {@link #init(Context)} 只需要调用一次
 */

public class XUsbSerialDeviceControlUtils {

    /**
     * Set by init and read only by generateUsbDeviceUUID; it stays null until init runs.
     */
    private static UsbManager usbManager = null;
    private static Context applicationContext;

    /**
     * 初始化
     *
     * @param applicationContext
     */
    public static void init(Context applicationContext) {
        // Keeps the application context instead of the passed one (for example an Activity), so
        // the static field does not hold a shorter-lived context alive.
        XUsbSerialDeviceControlUtils.applicationContext = applicationContext.getApplicationContext();//防止对象未释放
        usbManager = (UsbManager) XUsbSerialDeviceControlUtils.applicationContext.getSystemService(Context.USB_SERVICE);
    }

    //region 拔插 监听(usb设备)

    /**
     * 添加/更新usb设备信息并连接
     */
    public static void addOrUpdateUsbDeviceInfoAndConnect(XUsbDeviceInfo sDevice)
    {
        // Devices without a UUID are refused; generateUsbDeviceUUID yields no UUID when the device
        // lacks permission, so such devices are logged and never broadcast.
        if (sDevice==null||XStringUtils.isEmpty(sDevice.deviceUUID)) {
            L.sdk("---无法添加/更新设备信息,sDevice==null 或 deviceUUID==null");
            return;
        }
        // With label "Shop" and version code 12 this gives
        // "Shop12BroadcastReceiver_control_add_or_update_usb_device_info_and_connect"; a receiver
        // must register this exact string to get the command.
        String ACTION = getAppName()+getAppVersionCode()+"BroadcastReceiver_control_add_or_update_usb_device_info_and_connect";
        sendBroadcastSerializable(ACTION,sDevice);
    }

    /**
     * 移除设备信息并断开连接
     * @param sDevice sDevice==null 时不处理
     */
    public static void removeUsbDeviceInfoAndDisconnect(XUsbDeviceInfo sDevice)
    {
        // Unlike the add path, removal needs no UUID, only a non-null device.
        if (sDevice==null)
            return;
        String ACTION = getAppName()+getAppVersionCode()+"BroadcastReceiver_control_remove_usb_device_info_and_disconnect";
        sendBroadcastSerializable(ACTION,sDevice);
    }


    //endregion

    //region 拔插 监听(usb转串口设备)

    /**
     * 添加/更新usb串口设备信息并连接
     */
    public static void addOrUpdateUsbSerialDeviceInfoAndConnect(XUsbDeviceInfo sDevice)
    {
        if (sDevice==null||XStringUtils.isEmpty(sDevice.deviceUUID)) {
            L.sdk("---无法添加/更新设备信息,sDevice==null 或 deviceUUID==null");
            return;
        }
        String ACTION = getAppName()+getAppVersionCode()+"BroadcastReceiver_control_add_or_update_usb_serial_device_info_and_connect";
        sendBroadcastSerializable(ACTION,sDevice);
    }

    /**
     * 移除串口设备信息并断开连接
     * @param sDevice sDevice==null 时不处理
     */
    public static void removeUsbSerialDeviceInfoAndDisconnect(XUsbDeviceInfo sDevice)
    {
        if (sDevice==null)
            return;
        String ACTION = getAppName()+getAppVersionCode()+"BroadcastReceiver_control_remove_usb_serial_device_info_and_disconnect";
        sendBroadcastSerializable(ACTION,sDevice);
    }

    //endregion

    //================================================================================================
    //region 链接所有usb串口设备
    /**
     * 链接所有usb串口设备
     */
    public static void connectAllUsbSerialDevices()
    {
        String ACTION = getAppName()+getAppVersionCode()+"BroadcastReceiver_control_connect_all_usb_serial_devices";
        // Carries no extras; the action alone names the command.
        sendBroadcastSerializable(ACTION);
    }
    //endregion

    //================================================================================================
    //region 往指定usb串口设备发送消息
    /**
     * 往指定usb串口设备发送消息
     *
     * @param sDevice 指定usb串口设备
     * @param message 消息
     */
    public static void sendMessageToUsbDevice(XUsbDeviceInfo sDevice,XBaseQueueMessage message)
    {
        if (sDevice==null)
            return;
        String ACTION = getAppName()+getAppVersionCode()+"BroadcastReceiver_control_send_message_to_usb_device";
        // The device goes into extra "0" and the message into extra "1".
        sendBroadcastSerializable(ACTION, sDevice,message);
    }
    //endregion

    /**
     * 打开钱箱
     */
    public static void openCashBox()
    {
        String ACTION = getAppName()+getAppVersionCode()+"BroadcastReceiver_control_usb_openCashBox";
        sendBroadcastSerializable(ACTION);
    }

    //================================================================================================
    //region 工具类

    /**
     * 生成USB设备的唯一标识
     *
     * @param usbDevice
     * @return
     */
    public static String generateUsbDeviceUUID(UsbDevice usbDevice) {
        String deviceUUID = "";
        try {
            // If init was never called, usbManager is null and this throws; the catch below logs
            // it and the method returns without a UUID.
            boolean hasPermission = usbManager.hasPermission(usbDevice);
            if (hasPermission) {
                String deviceName = usbDevice.getProductName();
                int productId = usbDevice.getProductId();
                int vendorId = usbDevice.getVendorId();
                int deviceClass = usbDevice.getDeviceClass();
                int subclass = usbDevice.getDeviceSubclass();

                // Both this value and the product name may be null; String.format then writes the
                // text "null" into the identifier.
                String SerialNumber = usbDevice.getSerialNumber();//获取不到或不准确

                String UUID = "deviceName=%s:ProductId=%d,VendorId=%d,DeviceClass=%d,DeviceSubclass=%d,SerialNumber=%s";
                // For example:
                // "deviceName=Scanner:ProductId=8,VendorId=1155,DeviceClass=0,DeviceSubclass=0,SerialNumber=null".
                // Two identical devices with no serial number therefore get the same identifier.
                deviceUUID = String.format(UUID, deviceName, productId, vendorId, deviceClass, subclass, SerialNumber);
            } else {
                L.sdk("---生成usb设备的唯一标识时,usb设备未获授权!");
            }
        } catch (Exception e) {
            L.sdk(e);
        }
        return deviceUUID;
    }

    /**
     * 发送广播
     *
     * @param ACTION
     * @param objects
     */
    private static void sendBroadcastSerializable(String ACTION, Serializable...objects)
    {
        // A null context means init was never called, so the broadcast is skipped without any log.
        if (applicationContext!=null) {
            Intent intent = new Intent(ACTION);
            // Setting the package restricts delivery to receivers inside this app.
            intent.setPackage(applicationContext.getPackageName());
            for (int i = 0; i < objects.length; i++) {
                // Keys are index strings "0", "1" and so on, so receivers read the arguments by
                // position.
                intent.putExtra((""+i).trim(), objects[i]);
            }
            applicationContext.sendBroadcast(intent);
        }
    }

    /**
     * 发送广播
     *
     * @param ACTION
     * @param objects
     */
    private static void sendBroadcastParcelable(String ACTION, Parcelable...objects)
    {
        // Uses the same positional-key scheme as sendBroadcastSerializable, but for Parcelable
        // values.
        if (applicationContext!=null) {
            Intent intent = new Intent(ACTION);
            intent.setPackage(applicationContext.getPackageName());
            for (int i = 0; i < objects.length; i++) {
                intent.putExtra((""+i).trim(), objects[i]);
            }
            applicationContext.sendBroadcast(intent);
        }
    }

    /**
     * 获取app名称
     *
     * @return
     */
    private static String getAppName() {
        PackageManager packageManager = applicationContext.getPackageManager();
        // Uses the label shown to users, so the action strings change if that label changes.
        return applicationContext.getApplicationInfo().loadLabel(packageManager).toString();
    }

    /**
     * 获取app版本号
     *
     * @return
     */
    private static long getAppVersionCode() {
        try {
            // getLongVersionCode is only available from API 28; older versions use the int
            // versionCode, widened to long.
            if (Build.VERSION.SDK_INT >= 28) {
                return applicationContext.getPackageManager()
                        .getPackageInfo(applicationContext.getPackageName(), 0)
                        .getLongVersionCode();
            } else {
                return applicationContext.getPackageManager()
                        .getPackageInfo(applicationContext.getPackageName(), 0)
                        .versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            L.sdk(e);
            // The -1 then becomes part of the action, for example
            // "Shop-1BroadcastReceiver_control_...".
            return -1;
        }
    }

    //endregion
}
