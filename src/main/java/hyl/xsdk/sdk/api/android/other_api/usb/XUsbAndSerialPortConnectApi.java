/*
 * Manages two kinds of device, plain USB and USB-serial, each with a list of saved device records
 * and a list of live connection objects matched to records by case-insensitive UUID. initAPi loads
 * the records from shared preferences under a key that includes the current user group, then opens
 * a connection for every enabled record. The add, update and remove methods change a record,
 * create or release its connection, then save that whole list again and broadcast that it changed.
 * Plugging in a device the app has permission for reconnects the matching enabled record. Sends go
 * to the connection with the same UUID, and results come back through this object's listener
 * callbacks. Those callbacks, like the list-change notices, are sent as broadcasts inside the
 * app's own package: the action is app label + version code + suffix, and the extras use the keys
 * "0", "1", "2".
 */
package hyl.xsdk.sdk.api.android.other_api.usb;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;

import hyl.xsdk.sdk.api.android.base.XBaseDeviceInfo;
import hyl.xsdk.sdk.api.android.bluetooth.printer.base.XBasePrintCommandUtils;
import hyl.xsdk.sdk.api.android.bluetooth.printer.base.XBaseTSPLPrintCommandUtils;
import hyl.xsdk.sdk.api.android.other_api.usb.base.XIUSBConnectListener;
import hyl.xsdk.sdk.api.android.other_api.usb.base.XIUSBSerialDeviceListener;
import hyl.xsdk.sdk.api.android.other_api.usb.base.XUsbDeviceInfo;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XConstants;
import hyl.xsdk.sdk.framework.controller.base.XIRelease;
import hyl.xsdk.sdk.framework.controller.support.queue.XBaseQueueMessage;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Every connection created here is given this object as its listener, so connection results, send
 * results and received serial data all end up in the broadcast callbacks at the bottom of the
 * class.
 */
public class XUsbAndSerialPortConnectApi implements XIRelease, XIUSBConnectListener, XIUSBSerialDeviceListener {
    public static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";


    //广播action后缀,实际action为 应用名 + 版本号 + 后缀
    public final static String BroadcastReceiver_notify_USB_Devices_connect_status = "BroadcastReceiver_notify_USB_Devices_connect_status";//通知usb连接状态
    public final static String BroadcastReceiver_notify_USB_Serial_Devices_connect_status = "BroadcastReceiver_notify_USB_Serial_Devices_connect_status";
    public final static String BroadcastReceiver_notify_USB_Serial_Devices_receive_message = "BroadcastReceiver_notify_USB_Serial_Devices_receive_message";
    public final static String BroadcastReceiver_notify_USB_Devices_sendMessage_status = "BroadcastReceiver_notify_USB_Devices_sendMessage_status";
    public final static String BroadcastReceiver_notify_USB_Serial_Devices_sendMessage_status = "BroadcastReceiver_notify_USB_Serial_Devices_sendMessage_status";
    /**
     * The two list-change actions are sent with no extras; receivers should read usbDeviceInfoList
     * or usbSerialDeviceInfoList again.
     */
    public final static String BroadcastReceiver_notify_UsbDeviceInfoListChange = "BroadcastReceiver_notify_UsbDeviceInfoListChange";
    public final static String BroadcastReceiver_notify_UsbSerialDeviceInfoListChange = "BroadcastReceiver_notify_UsbSerialDeviceInfoListChange";


    /**
     * Set once, by the first getInstance call, to the application context, so this singleton never
     * holds on to an Activity.
     */
    private static Context applicationContext;
    private static volatile XUsbAndSerialPortConnectApi usbAndSerialPortConnectApi;


    /**
     * Live connections, at most one per UUID when they are added through the create and insert
     * paths. Copy-on-write lets the loops below remove or add while they iterate, because each
     * iterator walks a snapshot.
     */
    List<XUsbConnectApi> usbDeviceApiList = new CopyOnWriteArrayList();
    List<XSerialPortConnectApi2> usbSerialDeviceApiList = new CopyOnWriteArrayList();

    /**
     * Assigned only in initAPi, so userInsertUsbDevice and userInsertUsbSerialDevice need initAPi
     * to have run first.
     */
    private UsbManager usbManager;


    /**
     * Double-checked locking on a volatile field. Only the first caller's context is used;
     * contexts passed later are ignored.
     */
    public static XUsbAndSerialPortConnectApi getInstance(Context context) {
        if (usbAndSerialPortConnectApi == null) {
            synchronized (XUsbAndSerialPortConnectApi.class) {
                if (usbAndSerialPortConnectApi == null) {
                    applicationContext = context.getApplicationContext();
                    usbAndSerialPortConnectApi = new XUsbAndSerialPortConnectApi();
                }
            }
        }

        return usbAndSerialPortConnectApi;
    }


    /**
     * Saved device records, public so callers can read them. A record is only written back to
     * preferences by the syncSave methods.
     */
    public List<XUsbDeviceInfo> usbDeviceInfoList = new CopyOnWriteArrayList();
    public List<XUsbDeviceInfo> usbSerialDeviceInfoList = new CopyOnWriteArrayList();


    /**
     * Releases and drops every live connection, then clears both record lists in memory only. The
     * saved preferences are kept, so a later initAPi loads the same devices again.
     */
    @Override
    public void xReleaseReference() {
        ListIterator<XUsbConnectApi> it = usbDeviceApiList.listIterator();
        while (it.hasNext()) {
            XUsbConnectApi usbConnectApi = it.next();
            usbConnectApi.xReleaseReference();
        }
        usbDeviceApiList.clear();

        ListIterator<XSerialPortConnectApi2> it2 = usbSerialDeviceApiList.listIterator();
        while (it2.hasNext()) {
            XSerialPortConnectApi2 usbConnectApi = it2.next();
            usbConnectApi.xReleaseReference();
        }
        usbSerialDeviceApiList.clear();

        usbDeviceInfoList.clear();
        usbSerialDeviceInfoList.clear();
    }


    /**
     * Setting up the UsbManager first is needed by the insert handlers. Loading must come before
     * connecting, because connectAllDevices walks the lists that initDeviceList fills.
     */
    public void initAPi() {
        if (usbManager == null) {
            usbManager = (UsbManager) applicationContext.getSystemService(Context.USB_SERVICE);
        }

        initDeviceList();
        connectAllDevices();
    }

    //从本地保存的记录中读取设备列表
    private void initDeviceList() {
        //usb
        usbDeviceInfoList.clear();
        // The key is the prefix plus the stored user-group value. For example, group "A" reads
        // "SP_UsbDeviceInfoListA", so each group keeps its own device list.
        String temp_UsbDeviceInfoList1 = "SP_UsbDeviceInfoList" + XSharePreferencesUtils.getString("SP_XSDK_UserGroup");
        String recordDeviceListStr = XSharePreferencesUtils.getString(temp_UsbDeviceInfoList1);

        if (XStringUtils.isEmpty(recordDeviceListStr) == false) {
            List<XUsbDeviceInfo> parseDeviceArray = XJsonUtils.jsonToListX(recordDeviceListStr, XUsbDeviceInfo.class);
            if (parseDeviceArray != null) {
                usbDeviceInfoList.addAll(parseDeviceArray);
            }
        }

        //usbserial
        usbSerialDeviceInfoList.clear();
        String temp_UsbDeviceInfoList2 = "SP_UsbSerialDeviceInfoList" + XSharePreferencesUtils.getString("SP_XSDK_UserGroup");
        String recordDeviceListStr2 = XSharePreferencesUtils.getString(temp_UsbDeviceInfoList2);

        if (XStringUtils.isEmpty(recordDeviceListStr2) == false) {
            List<XUsbDeviceInfo> parseDeviceArray = XJsonUtils.jsonToListX(recordDeviceListStr2, XUsbDeviceInfo.class);
            if (parseDeviceArray != null) {
                usbSerialDeviceInfoList.addAll(parseDeviceArray);
            }
        }
    }


    /**
     * Only records with isEnable set get a connection. Disabled records are only logged, and they
     * stay in the list so they can be enabled later through addOrUpdate.
     */
    private void connectAllDevices() {
        Iterator<XUsbDeviceInfo> it = usbDeviceInfoList.iterator();
        while (it.hasNext()) {
            XUsbDeviceInfo deviceInfo = it.next();
            if (deviceInfo.isEnable) {
                createUsbDeviceConnect(deviceInfo);
            } else {
                L.sdk("---connectAllUsbDevices,device is unable: " + deviceInfo.deviceName + "," + deviceInfo.deviceUUID);
            }
        }


        Iterator<XUsbDeviceInfo> it2 = usbSerialDeviceInfoList.iterator();
        while (it2.hasNext()) {
            XUsbDeviceInfo deviceInfo = it2.next();
            if (deviceInfo.isEnable) {
                createUsbSerialDeviceUsbConnect(deviceInfo);
            } else {
                L.sdk("---connectAllSerialDevices,device is unable: " + deviceInfo.deviceName + "," + deviceInfo.deviceUUID);
            }
        }
    }


    /**
     * If a connection with the same UUID already exists, it is reconnected instead of duplicated.
     * Otherwise a new connection is created around the given record, added to the list and
     * connected.
     */
    private void createUsbSerialDeviceUsbConnect(XUsbDeviceInfo device) {
        ListIterator<XSerialPortConnectApi2> it = usbSerialDeviceApiList.listIterator();
        while (it.hasNext()) {
            XSerialPortConnectApi2 usbConnectApi = it.next();
            try {
                if (usbConnectApi.deviceInfo.deviceUUID.equalsIgnoreCase(device.deviceUUID)) {
                    L.sdk("---usb serial设备连接已存在,不再创建");
                    usbConnectApi.connect();//连接一下
                    return;
                }
            } catch (Exception e) {
                L.sdk(e);
            }
        }

        L.sdk("---创建usb serial设备连接");
        XSerialPortConnectApi2 usbConnectApi = new XSerialPortConnectApi2(applicationContext, device, this);
        usbSerialDeviceApiList.add(usbConnectApi);
        usbConnectApi.connect();//连接一下
        return;
    }


    //公开方法，连接全部串口设备
    public void connectAllUsbSerialDevices() {
        ListIterator<XSerialPortConnectApi2> it = usbSerialDeviceApiList.listIterator();
        while (it.hasNext()) {
            XSerialPortConnectApi2 usbConnectApi = it.next();
            usbConnectApi.connect();//连接一下
        }
    }


    /**
     * Updates the record that equals the given device by copying its settings into the stored
     * instance. If none matches, the caller's object itself is added. Either path saves and
     * broadcasts, but an exception is only logged and skips the save.
     */
    public void addOrUpdateUsbSerialDeviceInfoAndConnect(XUsbDeviceInfo device) {
        try {
            //遍历所有设备
            //若找到相同的设备，则更新即可
            boolean update = false;
            for (XUsbDeviceInfo item : usbSerialDeviceInfoList) {
                boolean isEqual = item.equals(device);
                if (isEqual == false) {
                    continue;
                }

                // Only these settings and isEnable are copied. The stored deviceUUID and
                // usbPortName are kept as they are.
                item.deviceName = device.deviceName;
                item.nickName = device.nickName;
                item.brand = device.brand;
                item.customType = device.customType;
                item.scenes = device.scenes;
                item.printerPagerSize = device.printerPagerSize;
                item.deviceSerialNumber = device.deviceSerialNumber;
                item.printCommandType = device.printCommandType;
                item.printerDPI = device.printerDPI;
                item.printerLabelSizeWidth = device.printerLabelSizeWidth;
                item.printerLabelSizeHeight = device.printerLabelSizeHeight;
                item.isGBK = device.isGBK;

                // The connection changes only when the enable flag flips. This test must come
                // before item.isEnable is overwritten below, or the flip is never seen. On enable,
                // the new connection receives the stored record, not the caller's object.
                if (item.isEnable != device.isEnable) {
                    boolean isEnable = device.isEnable;
                    if (isEnable) {
                        createUsbSerialDeviceUsbConnect(item);
                    } else {
                        removeUsbSerialDeviceApiConnect(device.deviceUUID);
                    }
                }
                item.isEnable = device.isEnable;

                update = true;
                break;
            }

            //执行
            if (update) {//有，更新
                syncSaveSerialDeviceInfoList();//保存
            } else {//无，添加
                // A new record gets a connection right away only if it is enabled. A disabled one
                // is just saved.
                usbSerialDeviceInfoList.add(device);
                if (device.isEnable) {
                    createUsbSerialDeviceUsbConnect(device);
                }
                syncSaveSerialDeviceInfoList();//保存
            }
        } catch (Exception e) {
            L.sdk(e);
        }
    }


    /**
     * The connection is released before the record is removed, so no connection is left pointing
     * at a record that is gone. The list is saved and broadcast even when no record matches.
     */
    public void removeUsbSerialDeviceInfoAndDisconnect(XUsbDeviceInfo device) {
        removeUsbSerialDeviceApiConnect(device.deviceUUID);//移除对应的api连接

        for (XUsbDeviceInfo usbDeviceInfo : usbSerialDeviceInfoList) {
            // Only the first record with this UUID (case-insensitive) is removed.
            if (usbDeviceInfo.deviceUUID.equalsIgnoreCase(device.deviceUUID)) {
                usbSerialDeviceInfoList.remove(usbDeviceInfo);
                break;
            }
        }

        syncSaveSerialDeviceInfoList();//保存
    }

    /**
     * Synchronized on this instance, so two saves never interleave their write of the serialized
     * list. The whole list is written as one JSON string under the same group-specific key that
     * initDeviceList reads.
     */
    private synchronized void syncSaveSerialDeviceInfoList() {
        L.sdk("----保存已记录Serial设备列表,serialConnectDeviceList=" + usbSerialDeviceInfoList.size());
        String temp_UsbDeviceInfoList2 = "SP_UsbSerialDeviceInfoList" + XSharePreferencesUtils.getString("SP_XSDK_UserGroup");
        XSharePreferencesUtils.saveString(temp_UsbDeviceInfoList2, XJsonUtils.obj2String(usbSerialDeviceInfoList));

        //发送广播
        String BroadcastReceiver_notify_UsbSerialDeviceInfoListChange_action = getAppName() + getAppVersionCode() + BroadcastReceiver_notify_UsbSerialDeviceInfoListChange;
        sendBroadcastSerializable(BroadcastReceiver_notify_UsbSerialDeviceInfoListChange_action);
        return;
    }





    /**
     * Same flow as the serial variant, applied to the plain USB lists and connections.
     */
    public void addOrUpdateUsbDeviceInfoAndConnect(XUsbDeviceInfo device) {
        try {
            //遍历所有设备
            //若找到相同的设备，则更新即可
            boolean update = false;
            for (XUsbDeviceInfo item : usbDeviceInfoList) {
                boolean isEqual = item.equals(device);
                if (isEqual == false) {
                    continue;
                }

                item.deviceName = device.deviceName;
                item.nickName = device.nickName;
                item.brand = device.brand;
                item.customType = device.customType;
                item.scenes = device.scenes;
                item.printerPagerSize = device.printerPagerSize;
                item.deviceSerialNumber = device.deviceSerialNumber;
                item.printCommandType = device.printCommandType;
                item.printerDPI = device.printerDPI;
                item.printerLabelSizeWidth = device.printerLabelSizeWidth;
                item.printerLabelSizeHeight = device.printerLabelSizeHeight;
                item.isGBK = device.isGBK;

                // Enabling an existing record creates its connection from the stored item.
                // Disabling releases it by UUID. If isEnable does not change, the live connection
                // is left as it is.
                if (item.isEnable != device.isEnable) {
                    boolean isEnable = device.isEnable;
                    if (isEnable) {
                        createUsbDeviceConnect(item);
                    } else {
                        removeUsbDeviceApiConnect(device.deviceUUID);
                    }
                }
                item.isEnable = device.isEnable;

                update = true;
                break;
            }

            //执行
            if (update) {//有，更新
                syncSaveUsbDeviceInfoList();//保存
            } else {//无，添加
                usbDeviceInfoList.add(device);
                if (device.isEnable) {
                    createUsbDeviceConnect(device);
                }
                syncSaveUsbDeviceInfoList();//保存
            }
        } catch (Exception e) {
            L.sdk(e);
        }
    }


    /**
     * Releases the connection first, then removes the first record with a matching UUID, then
     * saves and broadcasts.
     */
    public void removeUsbDeviceInfoAndDisconnect(XUsbDeviceInfo device) {
        removeUsbDeviceApiConnect(device.deviceUUID);//移除对应的api连接

        for (XUsbDeviceInfo usbDeviceInfo : usbDeviceInfoList) {
            if (usbDeviceInfo.deviceUUID.equalsIgnoreCase(device.deviceUUID)) {
                usbDeviceInfoList.remove(usbDeviceInfo);
                break;
            }
        }

        syncSaveUsbDeviceInfoList();//保存
    }

    /**
     * Writes usbDeviceInfoList under "SP_UsbDeviceInfoList" plus the user group, then sends the
     * USB list-change broadcast.
     */
    private synchronized void syncSaveUsbDeviceInfoList() {
        L.sdk("----保存已记录usb设备列表,usbConnectDeviceList=" + usbDeviceInfoList.size());
        String temp_UsbDeviceInfoList1 = "SP_UsbDeviceInfoList" + XSharePreferencesUtils.getString("SP_XSDK_UserGroup");
        XSharePreferencesUtils.saveString(temp_UsbDeviceInfoList1, XJsonUtils.obj2String(usbDeviceInfoList));

        //发送广播
        String BroadcastReceiver_notify_UsbDeviceInfoListChange_action = getAppName() + getAppVersionCode() + BroadcastReceiver_notify_UsbDeviceInfoListChange;
        sendBroadcastSerializable(BroadcastReceiver_notify_UsbDeviceInfoListChange_action);
        return;
    }


    //用户确认usb权限后调用
    public void userSubmitConnectUsbDeviceAfterPermission(UsbDevice device) {
        if (device == null) {
            return;
        }

        //暂无逻辑
        L.sdk("---用户确认usb权限,创建连接,UsbDevice=" + device.getProductName());
    }

    //用户取消usb权限后调用
    public void userCancelConnectUsbDeviceAfterPermission(UsbDevice device) {
        if (device == null) {
            return;
        }

        //暂无逻辑
        L.sdk("---用户取消USB权限,UsbDevice=" + device.getProductName());
    }


    /**
     * Unlike the serial version, an existing connection with the same UUID is left alone and not
     * reconnected. Only a newly created connection is connected here.
     */
    private void createUsbDeviceConnect(XUsbDeviceInfo device) {
        ListIterator<XUsbConnectApi> it = usbDeviceApiList.listIterator();
        while (it.hasNext()) {
            XUsbConnectApi usbConnectApi = it.next();
            if (usbConnectApi.deviceInfo.deviceUUID.equalsIgnoreCase(device.deviceUUID)) {
                L.sdk("---usb设备连接已存在,不再创建");
                return;//找到了便返回
            }
        }

        L.sdk("---创建usb设备连接");
        XUsbConnectApi usbConnectApi = new XUsbConnectApi(applicationContext, device, this);
        usbDeviceApiList.add(usbConnectApi);
        usbConnectApi.connect();//连接一下
        return;
    }


    /**
     * Every connection with a matching UUID is released and removed; the snapshot iterator makes
     * removing during the loop possible. A null UUID matches nothing, because
     * equalsIgnoreCase(null) returns false.
     */
    public void removeUsbDeviceApiConnect(String deviceUUID) {
        ListIterator<XUsbConnectApi> it = usbDeviceApiList.listIterator();
        while (it.hasNext()) {
            XUsbConnectApi usbConnectApi = it.next();
            if (usbConnectApi.deviceInfo.deviceUUID.equalsIgnoreCase(deviceUUID)) {
                usbConnectApi.xReleaseReference();
                usbDeviceApiList.remove(usbConnectApi);
            }
        }
    }








    //usb设备插入后，根据设备UUID比较，连接对应usb设备的api连接对象
    public void userInsertUsbDevice(UsbDevice insertUsbDevice) {
        // Without permission the insert is ignored.
        boolean hasPermission = usbManager.hasPermission(insertUsbDevice);
        if (hasPermission == false) {
            L.sdk("---插入usb:" + insertUsbDevice.getProductName() + ",没有权限,不处理");
            return;
        }

        // The UUID is built from the inserted device and compared case-insensitively with the
        // saved records.
        String generateUsbDeviceUUID = XUsbSerialDeviceControlUtils.generateUsbDeviceUUID(insertUsbDevice);
        XUsbDeviceInfo findDeviceInfo = null;
        Iterator<XUsbDeviceInfo> it = usbDeviceInfoList.iterator();
        while (it.hasNext()) {
            XUsbDeviceInfo device = it.next();
            if (device.deviceUUID.equalsIgnoreCase(generateUsbDeviceUUID)) {
                findDeviceInfo = device;
                // The record picks up the system's current device name as its port name. This
                // happens before the enable check, so disabled records are updated too.
                device.usbPortName = insertUsbDevice.getDeviceName();
                break;
            }
        }

        if (findDeviceInfo == null) {
            L.sdk("---用户插入usb,不存在usb设备记录");
            return;
        }
        if (findDeviceInfo.isEnable == false) {
            L.sdk("---用户插入usb,存在usb设备记录,但设备不启用");
            //已存在,但设备不启用的情况,直接返回,不作任何处理
            return;
        }

        L.sdk("---用户插入usb,存在usb设备记录");


        // An existing connection is reconnected. Only when none exists is a new one built around
        // the found record.
        ListIterator<XUsbConnectApi> it2 = usbDeviceApiList.listIterator();
        while (it2.hasNext()) {
            XUsbConnectApi item = it2.next();
            if (item.deviceInfo.deviceUUID.equalsIgnoreCase(generateUsbDeviceUUID)
            ) {
                L.sdk("---存在usb设备的api连接,不需创建");
                item.connect();//连接一下
                return;
            }
        }


        L.sdk("---重新创建usb设备连接");
        XUsbConnectApi usbConnectApi = new XUsbConnectApi(applicationContext, findDeviceInfo, this);
        usbDeviceApiList.add(usbConnectApi);
        usbConnectApi.connect();//连接一下
        return;
    }

    //主动发送数据,结果以广播通知
    public void sendMessageToUsbDevice(XUsbDeviceInfo deviceInfo, XBaseQueueMessage msg) {
        // deviceInfo may be null when it is reported here, so receivers of the send-status
        // broadcast can get a null device at key "1".
        if (deviceInfo == null || XStringUtils.isEmpty(deviceInfo.deviceUUID) || usbDeviceApiList.size() == 0) {
            onNotifySendMessageResultForUsbDevice(false, deviceInfo, msg);
            return;
        }

        ListIterator<XUsbConnectApi> it = usbDeviceApiList.listIterator();
        while (it.hasNext()) {
            XUsbConnectApi item = it.next();
            if (item.deviceInfo.deviceUUID.equalsIgnoreCase(deviceInfo.deviceUUID)) {
                boolean result = item.write(msg);
                onNotifySendMessageResultForUsbDevice(result, deviceInfo, msg);
                return;
            }
        }

        onNotifySendMessageResultForUsbDevice(false, deviceInfo, msg);
    }





    //主动发送数据,结果以广播通知
    public void sendMessageToUsbSerialDevice(XUsbDeviceInfo deviceInfo, XBaseQueueMessage msg) {
        if (deviceInfo == null || XStringUtils.isEmpty(deviceInfo.deviceUUID) || usbSerialDeviceApiList.size() == 0) {
            onNotifySendMessageResultForUsbSerialDevice(false, deviceInfo, msg);
            return;
        }

        ListIterator<XSerialPortConnectApi2> it = usbSerialDeviceApiList.listIterator();
        while (it.hasNext()) {
            XSerialPortConnectApi2 item = it.next();
            if (item.deviceInfo.deviceUUID.equalsIgnoreCase(deviceInfo.deviceUUID)) {
                boolean result = item.write(msg);
                onNotifySendMessageResultForUsbSerialDevice(result, deviceInfo, msg);
                return;
            }
        }

        onNotifySendMessageResultForUsbSerialDevice(false, deviceInfo, msg);
    }


    /**
     * Sends one priority open-drawer message to each live USB connection whose customType contains
     * the printer type. Write results are ignored. Because isOpenCashDrawerCommand is set, no
     * send-status broadcast goes out for these messages either.
     */
    public void openCashBox() {
        if (usbDeviceApiList.size() == 0) {
            return;
        }

        ListIterator<XUsbConnectApi> it = usbDeviceApiList.listIterator();
        while (it.hasNext()) {
            XUsbConnectApi item = it.next();
            if (!item.deviceInfo.customType.contains(XBaseDeviceInfo.DeviceType_Printer)) {
                continue;
            }
            // A new message is built for each printer, so no message object is shared between
            // connections.
            XBaseQueueMessage msg = new XBaseQueueMessage();
            msg.isPriorityHandle = true;//优先处理
            msg.isOpenCashDrawerCommand = true;
            // ESC uses the ESC command bytes and TSPL uses the TSPL command encoded as GBK. CPCL is
            // skipped.
            if (item.deviceInfo.printCommandType == XConstants.PrintCommandType_ESC) {
                msg.message_usb_device_bytes = XBasePrintCommandUtils.command_openCashDrawer_esc;
            } else if (item.deviceInfo.printCommandType == XConstants.PrintCommandType_TSPL) {
                String openCash_TSPL = XBaseTSPLPrintCommandUtils.getPrintCommand_TSPL("PrintCommand_TSPL_openCash");
                msg.message_usb_device_bytes = XStringUtils.stringToBytesGBK(openCash_TSPL);
            } else if (item.deviceInfo.printCommandType == XConstants.PrintCommandType_CPCL) {
                continue;
            }
            item.write(msg);//忽略结果
        }
    }



    /**
     * Removes every serial connection whose UUID matches, releasing each one before it is dropped.
     */
    public void removeUsbSerialDeviceApiConnect(String deviceUUID) {
        ListIterator<XSerialPortConnectApi2> it = usbSerialDeviceApiList.listIterator();
        while (it.hasNext()) {
            XSerialPortConnectApi2 usbConnectApi = it.next();
            if (usbConnectApi.deviceInfo.deviceUUID.equalsIgnoreCase(deviceUUID)) {
                usbConnectApi.xReleaseReference();
                usbSerialDeviceApiList.remove(usbConnectApi);
            }
        }
    }



    //usb设备插入后，根据设备UUID比较，连接对应串口设备的api连接对象
    public void userInsertUsbSerialDevice(UsbDevice insertUsbDevice) {
        boolean hasPermission = usbManager.hasPermission(insertUsbDevice);
        if (hasPermission == false) {
            L.sdk("---插入usb:" + insertUsbDevice.getProductName() + ",没有权限,不处理");
            return;
        }

        String generateUsbDeviceUUID = XUsbSerialDeviceControlUtils.generateUsbDeviceUUID(insertUsbDevice);
        XUsbDeviceInfo findDeviceInfo = null;
        Iterator<XUsbDeviceInfo> it = usbSerialDeviceInfoList.iterator();
        while (it.hasNext()) {
            XUsbDeviceInfo device = it.next();
            if (device.deviceUUID.equalsIgnoreCase(generateUsbDeviceUUID)) {
                findDeviceInfo = device;
                device.usbPortName = insertUsbDevice.getDeviceName();
                break;
            }
        }

        if (findDeviceInfo == null) {
            L.sdk("---用户插入usb,不存在usbSerial设备记录");
            return;
        }
        if (findDeviceInfo.isEnable == false) {
            L.sdk("---用户插入usb,存在usbSerial设备记录,但设备不启用");
            //已存在,但设备不启用的情况,直接返回,不作任何处理
            return;
        }

        L.sdk("---用户插入usb,存在usbSerial设备记录");

        ListIterator<XSerialPortConnectApi2> it2 = usbSerialDeviceApiList.listIterator();
        while (it2.hasNext()) {
            XSerialPortConnectApi2 item = it2.next();
            if (item.deviceInfo.deviceUUID.equalsIgnoreCase(generateUsbDeviceUUID)
            ) {
                L.sdk("---存在usbSerial设备api连接,不需创建");
                item.connect();//连接一下
                return;
            }
        }

        // Unlike the plain USB path, creating a serial connection here is not logged.
        XSerialPortConnectApi2 usbConnectApi = new XSerialPortConnectApi2(applicationContext, findDeviceInfo, this);
        usbSerialDeviceApiList.add(usbConnectApi);
        usbConnectApi.connect();//连接一下
        return;
    }


    //发送广播,参数依次以 "0","1",... 为key放入intent
    private void sendBroadcastSerializable(String action, Serializable... obj) {
        Intent intent = new Intent(action);
        intent.setPackage(applicationContext.getPackageName());
        for (int pos = 0; pos < obj.length; pos++) {
            intent.putExtra(("" + pos).trim(), obj[pos]);
        }
        applicationContext.sendBroadcast(intent);
    }

    /**
     * The label is shown in the app's current language, so the action prefix can change with the
     * locale.
     */
    private String getAppName() {
        PackageManager packageManager = applicationContext.getPackageManager();
        return applicationContext.getApplicationInfo().loadLabel(packageManager).toString();
    }

    /**
     * Uses getLongVersionCode on API 28 and above and the older int versionCode below that. If the
     * lookup fails it returns -1, which then becomes part of the action name.
     */
    private long getAppVersionCode() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo info = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0);
                return info.getLongVersionCode();
            } else {
                PackageInfo info = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0);
                return info.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            L.sdk(e);
            return -1;
        }
    }

    //usb设备连接结果,以广播通知
    @Override
    public void onNotifyConnectResultForUsbDevice(boolean isSucceed, XUsbDeviceInfo deviceInfo) {
        // The action is the label + version + suffix. For example, label "Shop" and version 12
        // give "Shop12BroadcastReceiver_notify_USB_Devices_connect_status", with extras
        // "0"=isSucceed and "1"=deviceInfo.
        String BroadcastReceiver_notify_USB_Devices_connect_status_action = getAppName() + getAppVersionCode() + BroadcastReceiver_notify_USB_Devices_connect_status;
        sendBroadcastSerializable(BroadcastReceiver_notify_USB_Devices_connect_status_action, isSucceed, deviceInfo);
    }

    //usb设备发送信息结果,以广播通知
    @Override
    public void onNotifySendMessageResultForUsbDevice(boolean isSucceed, XUsbDeviceInfo deviceInfo, XBaseQueueMessage msg) {
        // Heartbeat and cash-drawer results are dropped here, so only ordinary sends produce a
        // status broadcast with "0"=isSucceed, "1"=device, "2"=msg.
        if (msg.isHeartbeatCommand || msg.isOpenCashDrawerCommand) {//心跳包或打开钱箱命令的结果,不通知到外界,直接忽略
            L.sdk("---此msg为打开钱箱命令,不需对外通知结果! isSucceed=" + isSucceed);
        } else {//其余命令
            String BroadcastReceiver_notify_USB_Devices_sendMessage_status_action = getAppName() + getAppVersionCode() + BroadcastReceiver_notify_USB_Devices_sendMessage_status;
            sendBroadcastSerializable(BroadcastReceiver_notify_USB_Devices_sendMessage_status_action, isSucceed, deviceInfo, msg);
        }
    }








    @Override
    public void onReceiveDataForUsbSerialDevice(String receiveStringData,XUsbDeviceInfo deviceInfo) {
        String BroadcastReceiver_notify_USB_Serial_Devices_receive_message_action = getAppName() + getAppVersionCode() + BroadcastReceiver_notify_USB_Serial_Devices_receive_message;
        sendBroadcastSerializable(BroadcastReceiver_notify_USB_Serial_Devices_receive_message_action, receiveStringData,deviceInfo);
    }

    @Override
    public void onNotifyConnectResultForUsbSerialDevice(boolean isSucceed, XUsbDeviceInfo deviceInfo) {
        // Same format as the USB connect status, but with the serial suffix, so receivers can tell
        // the two device kinds apart.
        String BroadcastReceiver_notify_USB_Serial_Devices_connect_status_action = getAppName() + getAppVersionCode() + BroadcastReceiver_notify_USB_Serial_Devices_connect_status;
        sendBroadcastSerializable(BroadcastReceiver_notify_USB_Serial_Devices_connect_status_action, isSucceed, deviceInfo);
    }

    @Override
    public void onNotifySendMessageResultForUsbSerialDevice(boolean isSucceed, XUsbDeviceInfo deviceInfo, XBaseQueueMessage msg) {
        // The same filter as the USB variant: heartbeat and cash-drawer messages are not
        // broadcast, and everything else goes out with the serial send-status suffix.
        if (msg.isHeartbeatCommand || msg.isOpenCashDrawerCommand) {//心跳包或打开钱箱命令的结果,不通知到外界,直接忽略
            L.sdk("---此msg为打开钱箱命令,不需对外通知结果! isSucceed=" + isSucceed);
        } else {//其余命令
            String BroadcastReceiver_notify_USB_Serial_Devices_sendMessage_status_action = getAppName() + getAppVersionCode() + BroadcastReceiver_notify_USB_Serial_Devices_sendMessage_status;
            sendBroadcastSerializable(BroadcastReceiver_notify_USB_Serial_Devices_sendMessage_status_action, isSucceed, deviceInfo, msg);
        }
    }








}
