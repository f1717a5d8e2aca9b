/*
 * Runs as a background service that drives two separate Bluetooth socket links, each through its
 * own API instance, to print text, raw bytes and bitmaps. Requests arrive as broadcasts whose
 * action strings begin with the app name and version code. The receiver maps each action to a
 * private method, and that method posts a Runnable to xWorkHandler so the Bluetooth work runs
 * outside the broadcast callback. When a link is not connected, a print method broadcasts a
 * connect action back to this same receiver. That connect step reads the saved device address from
 * SharedPreferences and connects by SPP UUID. initBluetoothSocketService creates both API
 * instances before it registers the receiver, and onDestroy unregisters the receiver; scan results
 * are gathered in the shared XTempData.scanBluetoothDeviceList.
 */
package hyl.xsdk.sdk.api.android.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XTempData;
import hyl.xsdk.sdk.framework.service.XServiceBinder;

/**
 * 使用UUID进行Bluetooth Socket连接的服务
 */
public class BluetoothSocketDeviceService extends XService_for_Bluetooth_Socket_API {
    /**
     * Link for printer 1 and device 1. It stays null until initBluetoothSocketService runs, and
     * every printer1, connect1, disconnect1 and scan1 job reads it.
     */
    public Bluetooth_Socket_API bluetooth_Socket_api;
    /**
     * Link for printer 2 and device 2. It is used the same way as the first link, but by the
     * methods and actions numbered 2.
     */
    public Bluetooth_Socket_API_2 bluetooth_socket_api_2;

    @Override
    public void initBluetoothSocketService() {
        // Both instances are obtained with this service as the argument before the receiver
        // exists, so no posted job can see a null field.
        bluetooth_Socket_api = Bluetooth_Socket_API.getInstance(this);
        bluetooth_socket_api_2 = Bluetooth_Socket_API_2.getInstance(this);
        // Registration comes last. Broadcasts can only reach the receiver once both API fields are
        // set.
        registerBroadcastReceiver_bluetoothSocketDevice();
    }

    @Override
    public void notifyScanCallBackDevice(BluetoothDevice bluetoothDevice) {
        String name = bluetoothDevice.getName();
        // Both class values are read before the name check and appear only in the log line.
        int deviceType1 = bluetoothDevice.getBluetoothClass().getMajorDeviceClass();
        int deviceType2 = bluetoothDevice.getBluetoothClass().getDeviceClass();

        // A device that reports no name is never added, whatever its bond state. It can only get
        // into the list if a later callback for it carries a name.
        if (name == null) {
            return;
        }

        L.sdk("添加发现蓝牙设备 deviceName=" + name + ",deviceType=" + deviceType1 + ",deviceType2=" + deviceType2);

        // 没配对 BOND_NONE=10 ,正在配对中 BOND_BONDING=11, 已配对 BOND_BONDED=12
        int bondState = bluetoothDevice.getBondState();

        if (bondState == BluetoothDevice.BOND_NONE) {

            L.sdk(name + "没配对.");

            // contains uses BluetoothDevice.equals, which compares hardware addresses. So the same
            // device reported by several scan callbacks is stored only once.
            if (!XTempData.scanBluetoothDeviceList.contains(bluetoothDevice)) {
                XTempData.scanBluetoothDeviceList.add(bluetoothDevice);
            }
        } else if (bondState == BluetoothDevice.BOND_BONDING) {

            // A device that is still bonding is left out here. It is added only if a later
            // callback reports it as BOND_NONE or BOND_BONDED.
            L.sdk(name + "正在配对中.");

        } else if (bondState == BluetoothDevice.BOND_BONDED) {

            L.sdk(name + "已配对.");

            if (!XTempData.scanBluetoothDeviceList.contains(bluetoothDevice)) {
                XTempData.scanBluetoothDeviceList.add(bluetoothDevice);
            }

        }
    }

    @Override
    public void notifyStartScanDevice() {
        // Forwards the scan-start event as a broadcast, using the same app-name plus version-code
        // prefix as every action in this service.
        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + "BroadcastReceiver_notifyStartScanDevice_by_Service");
    }

    @Override
    public void notifyStopScanDevice() {
        // Forwards the scan-stop event in the same way.
        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + "BroadcastReceiver_notifyStopScanDevice_by_Service");
    }

    /**
     * Prints a line of text on link 1 and appends a newline. If Bluetooth is off or the socket is
     * not connected, the content is not kept, so the caller must send it again after the link
     * comes up.
     */
    private void printer1PrintMessage(final String content) {
        // Each job is posted to xWorkHandler, so print, connect, disconnect and scan jobs run one
        // after another in posting order on that handler. They do not run on the thread that
        // received the broadcast.
        xWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // With Bluetooth off, the job only logs and returns. Unlike the connect and
                    // scan jobs, it does not try to enable the adapter.
                    if (!bluetooth_Socket_api.isEnableBluetooth()) {
                        L.sdk("蓝牙未打开...");
                        return;
                    }

                    // A connection counts as usable only when a socket object exists and reports
                    // isConnected. A closed or never-created socket takes the else branch.
                    if (bluetooth_Socket_api.socket != null && bluetooth_Socket_api.socket.isConnected()) {
                        L.sdk("打印机蓝牙已连接,正在打印...");
                        String showPrintContent = content + "\n";
                        bluetooth_Socket_api.writeStringForPrinter(showPrintContent);
                    } else {
                        L.sdk("打印机蓝牙未连接,正在尝试连接...");
                        // This broadcast comes back to this service's own receiver and triggers
                        // connectBluetoothDevice1. The current print job has already finished by
                        // then.
                        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + "BroadcastReceiver_connect_bluetooth_device1_by_Service");
                    }
                } catch (Exception e) {
                    // Exceptions are only logged, including write failures on a dropped
                    // connection, so the caller receives no error signal.
                    L.sdk(e);
                }
            }
        });
    }

    /**
     * Writes raw bytes on link 1 and then a separate newline. The connection checks and the
     * fallback are the same as for text.
     */
    private void printer1PrintBytes(final byte[] bytes) {
        xWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!bluetooth_Socket_api.isEnableBluetooth()) {
                        L.sdk("蓝牙未打开...");
                        return;
                    }

                    if (bluetooth_Socket_api.socket != null && bluetooth_Socket_api.socket.isConnected()) {
                        L.sdk("打印机蓝牙已连接,正在打印...");
                        bluetooth_Socket_api.writeBytesForPrinter(bytes);
                        // The newline goes out as a second write after the byte payload.
                        bluetooth_Socket_api.writeStringForPrinter("\n");
                    } else {
                        L.sdk("打印机蓝牙未连接,正在尝试连接...");
                        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + "BroadcastReceiver_connect_bluetooth_device1_by_Service");
                    }
                } catch (Exception e) {
                    L.sdk(e);
                }
            }
        });
    }

    /**
     * Byte printing for link 2. If the link is not connected, it asks for connectBluetoothDevice2
     * instead.
     */
    private void printer2PrintBytes(final byte[] bytes) {
        xWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!bluetooth_socket_api_2.isEnableBluetooth()) {
                        L.sdk("蓝牙未打开...");
                        return;
                    }

                    if (bluetooth_socket_api_2.socket != null && bluetooth_socket_api_2.socket.isConnected()) {
                        L.sdk("打印机蓝牙已连接,正在打印...");
                        bluetooth_socket_api_2.writeBytesForPrinter(bytes);
                        bluetooth_socket_api_2.writeStringForPrinter("\n");
                    } else {
                        L.sdk("打印机蓝牙未连接,正在尝试连接...");
                        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + "BroadcastReceiver_connect_bluetooth_device2_by_Service");
                    }
                } catch (Exception e) {
                    L.sdk(e);
                }
            }
        });
    }

    /**
     * Sends a bitmap to link 1. Unlike the text and byte paths, no trailing newline is written
     * after it.
     */
    private void printer1PrintBitmap(final Bitmap bitmap1) {
        xWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!bluetooth_Socket_api.isEnableBluetooth()) {
                        L.sdk("蓝牙未打开...");
                        return;
                    }

                    if (bluetooth_Socket_api.socket != null && bluetooth_Socket_api.socket.isConnected()) {
                        L.sdk("打印机蓝牙已连接,正在打印...");
                        bluetooth_Socket_api.printBitmapForPrinter(bitmap1);
                    } else {
                        L.sdk("打印机蓝牙未连接,正在尝试连接...");
                        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + "BroadcastReceiver_connect_bluetooth_device1_by_Service");
                    }
                } catch (Exception e) {
                    L.sdk(e);
                }
            }
        });
    }

    /**
     * Text printing for link 2, with the same newline suffix and fallback as printer 1.
     */
    private void printer2PrintMessage(final String content) {
        xWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!bluetooth_socket_api_2.isEnableBluetooth()) {
                        L.sdk("蓝牙未打开...");
                        return;
                    }

                    if (bluetooth_socket_api_2.socket != null && bluetooth_socket_api_2.socket.isConnected()) {
                        L.sdk("打印机蓝牙已连接,正在打印...");
                        String showPrintContent = content + "\n";
                        bluetooth_socket_api_2.writeStringForPrinter(showPrintContent);
                    } else {
                        L.sdk("打印机蓝牙未连接,正在尝试连接...");
                        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + "BroadcastReceiver_connect_bluetooth_device2_by_Service");
                    }
                } catch (Exception e) {
                    L.sdk(e);
                }
            }
        });
    }

    /**
     * Bitmap printing for link 2. When the link is not connected, it sends the device2 connect
     * action.
     */
    private void printer2PrintBitmap(final Bitmap bitmap1) {
        xWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!bluetooth_socket_api_2.isEnableBluetooth()) {
                        L.sdk("蓝牙未打开...");
                        return;
                    }

                    if (bluetooth_socket_api_2.socket != null && bluetooth_socket_api_2.socket.isConnected()) {
                        L.sdk("打印机蓝牙已连接,正在打印...");
                        bluetooth_socket_api_2.printBitmapForPrinter(bitmap1);
                    } else {
                        L.sdk("打印机蓝牙未连接,正在尝试连接...");
                        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + "BroadcastReceiver_connect_bluetooth_device2_by_Service");
                    }
                } catch (Exception e) {
                    L.sdk(e);
                }
            }
        });
    }

    /**
     * Makes link 1 point at the saved address. If a different device is connected, it disconnects
     * it and connects the saved one. If the saved device is already connected, nothing changes. If
     * no address is saved, it only logs.
     */
    private void connectBluetoothDevice1() {
        xWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the adapter is off, it turns it on and then waits 2 seconds before
                    // connecting. The wait blocks xWorkHandler, so every job queued behind this
                    // one is delayed too.
                    if (!bluetooth_Socket_api.isEnableBluetooth()) {
                        bluetooth_Socket_api.enableBluetooth();
                        L.sdk("正在打开蓝牙,等待2秒...");
                        Thread.sleep(2000);
                    }

                    // Device 1's address is stored under key SP_Bluetooth_Device_Socket_0, and
                    // device 2's under key SP_Bluetooth_Device_Socket_1.
                    String deviceAddress = api.getStringBySharedPreferences("SP_Bluetooth_Device_Socket_0", 1);
                    if (bluetooth_Socket_api.socket != null && bluetooth_Socket_api.socket.isConnected()) {
                        // When a socket is already connected but no address is saved, the existing
                        // connection is left open.
                        if (TextUtils.isEmpty(deviceAddress)) {
                            L.sdk("未设置蓝牙设备...");
                        } else {
                            // The comparison ignores case. A saved address in lowercase therefore
                            // matches the same address reported in uppercase by the remote device,
                            // and no reconnect happens.
                            if (deviceAddress.equalsIgnoreCase(bluetooth_Socket_api.socket.getRemoteDevice().getAddress())) {
                                L.sdk("蓝牙设备已经连接...");
                            } else {
                                L.sdk("当前连接的不是指定的蓝牙设备,正在断开已有连接...");
                                // The old socket is closed first, then there is a 1-second pause
                                // before connecting to the saved address, so the two connections
                                // do not overlap.
                                bluetooth_Socket_api.closeBluetoothSocket();
                                Thread.sleep(1000);
                                L.sdk("重新连接指定蓝牙设备...");
                                bluetooth_Socket_api.connectDeviceByBluetoothSocket_SPPUUID(deviceAddress);
                            }
                        }
                    } else {
                        // With no live socket, a saved address leads straight to an SPP UUID
                        // connect. An empty or missing address only produces a log line.
                        if (TextUtils.isEmpty(deviceAddress)) {
                            L.sdk("未设置蓝牙设备...");
                        } else {
                            L.sdk("正在连接蓝牙设备...");
                            bluetooth_Socket_api.connectDeviceByBluetoothSocket_SPPUUID(deviceAddress);
                        }
                    }
                } catch (Exception e) {
                    L.sdk(e);
                }
            }
        });
    }

    /**
     * Same decision steps as connectBluetoothDevice1, but for link 2 and using the
     * SP_Bluetooth_Device_Socket_1 address.
     */
    private void connectBluetoothDevice2() {
        xWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!bluetooth_socket_api_2.isEnableBluetooth()) {
                        bluetooth_socket_api_2.enableBluetooth();
                        L.sdk("正在打开蓝牙,等待2秒...");
                        Thread.sleep(2000);
                    }

                    String deviceAddress = api.getStringBySharedPreferences("SP_Bluetooth_Device_Socket_1", 1);
                    if (bluetooth_socket_api_2.socket != null && bluetooth_socket_api_2.socket.isConnected()) {
                        if (TextUtils.isEmpty(deviceAddress)) {
                            L.sdk("未设置蓝牙设备...");
                        } else {
                            if (deviceAddress.equalsIgnoreCase(bluetooth_socket_api_2.socket.getRemoteDevice().getAddress())) {
                                L.sdk("蓝牙设备已经连接...");
                            } else {
                                L.sdk("当前连接的不是指定的蓝牙设备,正在断开已有连接...");
                                bluetooth_socket_api_2.closeBluetoothSocket();
                                Thread.sleep(1000);
                                L.sdk("重新连接指定蓝牙设备...");
                                bluetooth_socket_api_2.connectDeviceByBluetoothSocket_SPPUUID(deviceAddress);
                            }
                        }
                    } else {
                        if (TextUtils.isEmpty(deviceAddress)) {
                            L.sdk("未设置蓝牙设备...");
                        } else {
                            L.sdk("正在连接蓝牙设备...");
                            bluetooth_socket_api_2.connectDeviceByBluetoothSocket_SPPUUID(deviceAddress);
                        }
                    }
                } catch (Exception e) {
                    L.sdk(e);
                }
            }
        });
    }

    /**
     * Closes link 1's socket. If Bluetooth is off, it does nothing, and it never enables the
     * adapter just to disconnect.
     */
    private void disconnectBluetoothDevice1() {
        xWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!bluetooth_Socket_api.isEnableBluetooth()) {
                        return;
                    }

                    bluetooth_Socket_api.closeBluetoothSocket();
                } catch (Exception e) {
                    L.sdk(e);
                }
            }
        });
    }

    /**
     * Closes link 2's socket under the same rule.
     */
    private void disconnectBluetoothDevice2() {
        xWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!bluetooth_socket_api_2.isEnableBluetooth()) {
                        return;
                    }

                    bluetooth_socket_api_2.closeBluetoothSocket();
                } catch (Exception e) {
                    L.sdk(e);
                }
            }
        });
    }

    /**
     * Starts a scan on link 1. If the adapter is off, it enables it first and waits 2 seconds. The
     * time limit in milliseconds comes from the receiver, which has already applied its 5-second
     * default.
     */
    private void scanBluetoothDevice1(final long stopScanTime_ms) {
        xWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!bluetooth_Socket_api.isEnableBluetooth()) {
                        bluetooth_Socket_api.enableBluetooth();
                        L.sdk("正在打开蓝牙,等待2秒...");
                        Thread.sleep(2000);
                    }

                    // The first argument is passed as true. The limit is handed to scanDevice
                    // without further checks.
                    bluetooth_Socket_api.scanDevice(true, stopScanTime_ms);
                } catch (Exception e) {
                    L.sdk(e);
                }
            }
        });
    }

    /**
     * Scan for link 2, with the same enable-and-wait step and time limit.
     */
    private void scanBluetoothDevice2(final long stopScanTime_ms) {
        xWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!bluetooth_socket_api_2.isEnableBluetooth()) {
                        bluetooth_socket_api_2.enableBluetooth();
                        L.sdk("正在打开蓝牙,等待2秒...");
                        Thread.sleep(2000);
                    }

                    bluetooth_socket_api_2.scanDevice(true, stopScanTime_ms);
                } catch (Exception e) {
                    L.sdk(e);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before the superclass teardown, so no new broadcast can
        // post jobs while the service shuts down.
        unregisterBroadcastReceiver_bluetoothSocketDevice();
        super.onDestroy();
    }

    @Override
    public XServiceBinder getXServiceBinder() {
        // This service provides no binder.
        return null;
    }

    /**
     * A single receiver handles all twelve actions registered below. Each branch rebuilds its
     * prefixed action string and compares it with the incoming action. Every payload is read from
     * the extra named "0".
     */
    private BroadcastReceiver broadcastReceiver_bluetoothSocket_Service = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction(); // 广播中的操作

            if ((api.getAppName() + api.getAppVersionCode() + "Broadcast_Action_Printer1_To_Print_Message").equals(action)) {
                L.sdk("---接收打印机1输出内容...");
                // If the extra is missing, content is null, and the concatenation in
                // printer1PrintMessage sends the text null followed by a newline.
                String content = intent.getStringExtra("0"); // 得到传过来的参数:打印的内容
                printer1PrintMessage(content);

            } else if ((api.getAppName() + api.getAppVersionCode() + "Broadcast_Action_Printer1_To_Print_bytes").equals(action)) {
                L.sdk("---接收打印机1输出bytes...");
                // A missing extra gives null here, which is passed to the print job unchanged.
                byte[] bytes = intent.getByteArrayExtra("0");
                printer1PrintBytes(bytes);

            } else if ((api.getAppName() + api.getAppVersionCode() + "Broadcast_Action_Printer2_To_Print_bytes").equals(action)) {
                L.sdk("---接收打印机1输出bytes...");
                byte[] bytes = intent.getByteArrayExtra("0");
                printer2PrintBytes(bytes);

            } else if ((api.getAppName() + api.getAppVersionCode() + "Broadcast_Action_Printer2_To_Print_Message").equals(action)) {
                L.sdk("---接收打印机2输出内容...");
                String content = intent.getStringExtra("0"); // 得到传过来的参数:打印的内容
                printer2PrintMessage(content);
            }
            //打印图片
            else if ((api.getAppName() + api.getAppVersionCode() + "Broadcast_Action_Printer1_To_Print_Image_Bitmap").equals(action)) {
                L.sdk("---接收打印机1输出图片...");
                // The bitmap arrives as a Parcelable extra and is cast to Bitmap. A missing extra
                // gives null.
                Bitmap bitmap = (Bitmap) intent.getParcelableExtra("0");
                printer1PrintBitmap(bitmap);

            } else if ((api.getAppName() + api.getAppVersionCode() + "Broadcast_Action_Printer2_To_Print_Image_Bitmap").equals(action)) {
                L.sdk("---接收打印机2输出图片...");
                Bitmap bitmap = (Bitmap) intent.getParcelableExtra("0");
                printer2PrintBitmap(bitmap);

            }
            //连接蓝牙设备
            else if ((api.getAppName() + api.getAppVersionCode() + "BroadcastReceiver_connect_bluetooth_device1_by_Service").equals(action)) {

                // This action can come from outside or from the print methods' fallback broadcast
                // when link 1 is down.
                connectBluetoothDevice1();

            } else if ((api.getAppName() + api.getAppVersionCode() + "BroadcastReceiver_connect_bluetooth_device2_by_Service").equals(action)) {

                connectBluetoothDevice2();

            }
            //断开蓝牙连接
            else if ((api.getAppName() + api.getAppVersionCode() + "BroadcastReceiver_disconnect_bluetooth_device1").equals(action)) {

                disconnectBluetoothDevice1();

            } else if ((api.getAppName() + api.getAppVersionCode() + "BroadcastReceiver_disconnect_bluetooth_device2").equals(action)) {

                disconnectBluetoothDevice2();

            }
            //扫描蓝牙设备
            else if ((api.getAppName() + api.getAppVersionCode() + "BroadcastReceiver_scan_bluetooth_device1_by_Service").equals(action)) {

                // The default scan window is 5000 ms. For example, an extra of 8000 scans for 8000
                // ms, while a missing, zero or negative extra falls back to 5000 ms.
                long scanTime = 5 * 1000;

                long scanTime_temp = intent.getLongExtra("0", 0);
                if (scanTime_temp > 0) {
                    scanTime = scanTime_temp;
                }

                scanBluetoothDevice1(scanTime);

            } else if ((api.getAppName() + api.getAppVersionCode() + "BroadcastReceiver_scan_bluetooth_device2_by_Service").equals(action)) {

                // Same default rule for link 2: any value at or below zero is replaced by 5000 ms.
                long scanTime = 5 * 1000;

                long scanTime_temp = intent.getLongExtra("0", 0);
                if (scanTime_temp > 0) {
                    scanTime = scanTime_temp;
                }

                scanBluetoothDevice2(scanTime);

            }
        }
    };

    // 注册广播接收机
    private void registerBroadcastReceiver_bluetoothSocketDevice() {
        // The action list must match the branches in onReceive. A branch whose action is not
        // registered here never runs, because the system does not deliver that action to this
        // receiver.
        api.registerBroadcastReceiver(broadcastReceiver_bluetoothSocket_Service,
                api.getAppName() + api.getAppVersionCode() + "Broadcast_Action_Printer1_To_Print_Message",
                api.getAppName() + api.getAppVersionCode() + "Broadcast_Action_Printer1_To_Print_bytes",
                api.getAppName() + api.getAppVersionCode() + "Broadcast_Action_Printer2_To_Print_bytes",
                api.getAppName() + api.getAppVersionCode() + "Broadcast_Action_Printer2_To_Print_Message",
                api.getAppName() + api.getAppVersionCode() + "Broadcast_Action_Printer1_To_Print_Image_Bitmap",
                api.getAppName() + api.getAppVersionCode() + "Broadcast_Action_Printer2_To_Print_Image_Bitmap",
                api.getAppName() + api.getAppVersionCode() + "BroadcastReceiver_connect_bluetooth_device1_by_Service",
                api.getAppName() + api.getAppVersionCode() + "BroadcastReceiver_connect_bluetooth_device2_by_Service",
                api.getAppName() + api.getAppVersionCode() + "BroadcastReceiver_disconnect_bluetooth_device1",
                api.getAppName() + api.getAppVersionCode() + "BroadcastReceiver_disconnect_bluetooth_device2",
                api.getAppName() + api.getAppVersionCode() + "BroadcastReceiver_scan_bluetooth_device1_by_Service",
                api.getAppName() + api.getAppVersionCode() + "BroadcastReceiver_scan_bluetooth_device2_by_Service");
    }

    // 取消广播接收机
    private void unregisterBroadcastReceiver_bluetoothSocketDevice() {
        // Called only from onDestroy. It undoes the registration made in
        // initBluetoothSocketService.
        api.unregisterReceiver(broadcastReceiver_bluetoothSocket_Service);
    }
}
