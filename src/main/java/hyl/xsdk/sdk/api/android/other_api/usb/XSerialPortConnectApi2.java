/*
 * Connects to one USB serial adapter through the usb-serial-for-android driver library and reports
 * results to an XIUSBSerialDeviceListener. connect probes the attached serial drivers and picks
 * the permitted device whose generated UUID matches deviceInfo.deviceUUID. It opens that device's
 * first port at 9600 baud, 8 data bits, 1 stop bit and no parity, then starts a
 * SerialInputOutputManager that turns incoming bytes into trimmed strings for the listener. write
 * reconnects on demand before sending, and xReleaseReference stops the reader and closes the port.
 * connect calls xReleaseReference too, so each new connection first tears down the previous one.
 */
package hyl.xsdk.sdk.api.android.other_api.usb;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;

import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.hoho.android.usbserial.driver.UsbSerialPort;
import com.hoho.android.usbserial.driver.UsbSerialProber;
import com.hoho.android.usbserial.util.SerialInputOutputManager;

import hyl.xsdk.sdk.api.android.other_api.usb.base.XIUSBSerialDeviceListener;
import hyl.xsdk.sdk.api.android.other_api.usb.base.XUsbDeviceInfo;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.framework.controller.base.XIRelease;
import hyl.xsdk.sdk.framework.controller.support.queue.XBaseQueueMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *
 *
 *    --------------------------------------------------------------
 *   |
 *   |  usb串口API
 *   |
 *   |
 *
 *
 */
public class XSerialPortConnectApi2 implements XIRelease {
    private UsbManager usbManager;
    private UsbSerialPort port;
    private SerialInputOutputManager serialInputOutputManager;
    private Context applicationContext;
    /**
     * Set only after the reader has started; cleared by release, a reader error, a failed write or
     * an empty message.
     */
    private volatile boolean isConnected;
    private XIUSBSerialDeviceListener listener;
    public XUsbDeviceInfo deviceInfo;

    public XSerialPortConnectApi2(Context applicationContext, XUsbDeviceInfo deviceInfo, XIUSBSerialDeviceListener listener) {
        this.applicationContext = applicationContext;
        this.deviceInfo = deviceInfo;
        this.usbManager = (UsbManager) applicationContext.getSystemService(Context.USB_SERVICE);
        this.listener = listener;
    }

    @Override
    public void xReleaseReference() {
        try {
            // isConnected is cleared before anything is closed, and the finally block still stops
            // the reader and closes the port even if that step threw.
            isConnected = false;
        } catch (Exception e) {
            L.sdk(e);
        } finally {
            try {
                if (serialInputOutputManager != null) {
                    serialInputOutputManager.stop();
                }
                if (port != null) {
                    port.close();
                }
            } catch (Exception e) {
                L.sdk(e);
            }
        }
    }

    /**
     * 连接设备
     */
    public boolean connect() {
        if (isConnected) {
            return true;
        }
        if (deviceInfo == null) {
            return false;
        }
        try {
            List<UsbSerialDriver> driverList = this.getUsbSerialDeviceList();
            if (driverList.isEmpty()) {
                L.sdk("---没可用usb串口设备!");
                return false;
            }
            UsbSerialDriver driver = null;
            for (UsbSerialDriver drivers : driverList) {
                UsbDevice device = drivers.getDevice();
                // Devices without permission are skipped here, so only a permitted device can
                // match the UUID.
                if (!usbManager.hasPermission(device)) {
                    continue;
                }
                String uuid = XUsbSerialDeviceControlUtils.generateUsbDeviceUUID(device);
                if (!uuid.equalsIgnoreCase(deviceInfo.deviceUUID)) {
                    continue;
                }
                //重新设置正确的usb设备串口名称
                deviceInfo.usbPortName = device.getDeviceName();
                driver = drivers;
                break;
            }
            if (driver == null) {
                L.sdk("---没找到指定的usb串口设备!");
                return false;
            }
            if (usbManager.hasPermission(driver.getDevice())) {
                // Tears down any previous reader and port before this device is opened; this also
                // clears isConnected.
                xReleaseReference();
                UsbDeviceConnection connection = usbManager.openDevice(driver.getDevice());
                if (connection == null) {
                    L.sdk("---连接usb串口设备失败!");
                    return false;
                }
                // Multi-port adapters always use port index 0, and the parameters below are fixed
                // rather than taken from deviceInfo.
                port = driver.getPorts().get(0); //第一个串口
                try {
                    port.open(connection);
                    port.setParameters(9600, 8, 1, UsbSerialPort.PARITY_NONE);
                } catch (Exception e) {
                    try {
                        port.close();
                    } catch (Exception e2) {
                        L.sdk(e2);
                    }
                    connection.close();
                    throw e;
                }
                L.sdk("---开启串口设备监听");
                serialInputOutputManager = new SerialInputOutputManager(port, new SerialInputOutputManager.Listener() {
                    // Called when the manager's read loop ends with an error, for example when the
                    // port drops; the listener gets a false connect result, and the next write
                    // will try to reconnect.
                    @Override
                    public void onRunError(Exception e) {
                        //端口断开异常,则告诉用户断开连接了
                        L.sdk("---断开usbSerial串口");
                        isConnected = false;
                        if (listener != null) {
                            listener.onNotifyConnectResultForUsbSerialDevice(false, deviceInfo);
                        }
                    }

                    @Override
                    public void onNewData(byte[] data) {
                        if (listener == null) {
                            return;
                        }
                        String result = null;
                        // The bytes are decoded as GBK or with XStringUtils' default, trimmed, and
                        // stripped of every space before delivery; a message split across several
                        // reads reaches the listener in pieces.
                        if (deviceInfo.isGBK) {
                            result = XStringUtils.bytesToStringGBK(data).trim();
                        } else {
                            result = XStringUtils.bytesToString(data).trim();
                        }
                        result = result.replaceAll(" ", "").replaceAll(" \n", "");
                        L.sdk("---接收usb serial result=" + result, "XUsbSerial");
                        listener.onReceiveDataForUsbSerialDevice(result, deviceInfo);
                    }
                });
                serialInputOutputManager.start();
                isConnected = true;
                if (listener != null) {
                    listener.onNotifyConnectResultForUsbSerialDevice(true, deviceInfo);
                }
            } else {
                L.sdk("---申请 USB permission");
                //申请 USB permission,会弹出usb连接授权提示框
                PendingIntent permissionIntent = PendingIntent.getBroadcast(applicationContext, 0, new Intent("com.android.example.USB_PERMISSION").setPackage(applicationContext.getPackageName()), PendingIntent.FLAG_MUTABLE);
                usbManager.requestPermission(driver.getDevice(), permissionIntent);
            }
        } catch (Exception e) {
            L.sdk(e);
            // Any failure, including the rethrow from port setup, ends with isConnected false and
            // a false result sent to the listener.
            isConnected = false;
            if (listener != null) {
                listener.onNotifyConnectResultForUsbSerialDevice(false, deviceInfo);
            }
        }
        return isConnected;
    }


    /**
     * 写入数据
     *
     * @param message 写入message
     */
    public boolean write(XBaseQueueMessage message) {
        try {
            if (!isConnected) {
                L.sdk("---写入数据时,连接已断开,尝试重连...");
                connect();
            }


            // A null or empty payload is treated like a lost link: isConnected is cleared, so the
            // next write reconnects, which closes and reopens the port.
            if (!isConnected || message == null || message.message_usb_device_bytes == null || message.message_usb_device_bytes.length == 0) {
                isConnected = false;
                return false;
            }

            // Blocks for up to 5000 ms; a timeout or I/O error lands in the catch and marks the
            // link as down.
            port.write(message.message_usb_device_bytes, 5000);
            return true;
        } catch (Exception e) {
            L.sdk(e);
        }
        isConnected = false;
        return false;
    }


    /**
     * 获取usb serial设备列表
     */
    public List<UsbSerialDriver> getUsbSerialDeviceList() {
        // A new list is always returned, empty when nothing is found or probing throws, so callers
        // can test isEmpty without a null check.
        List<UsbSerialDriver> driverList = new ArrayList<>();
        try {
            if (usbManager == null) {
                usbManager = (UsbManager) applicationContext.getSystemService(Context.USB_SERVICE);
            }
            HashMap<String, UsbDevice> deviceList1 = usbManager.getDeviceList(); //获取所有连接设备
            L.sdk("---扫描usb serial连接设备数量= " + deviceList1.size());
            // Only devices the default prober recognises as serial drivers are returned, so the
            // raw count logged above may be larger.
            List<UsbSerialDriver> drivers = UsbSerialProber.getDefaultProber().findAllUsbSerialDrivers(usbManager);
            if (drivers.isEmpty()) {
                L.sdk("---没有可用usb serial设备!");
                return driverList;
            }
            for (UsbSerialDriver drivers2 : drivers) {
                UsbDevice device = drivers2.getDevice();
                String portPath = device.getDeviceName();
                int deviceId = device.getDeviceId();
                L.sdk("---usb serial device: productName=" + device.getProductName() + ",productId=" + device.getProductId() + ",vendorId=" + device.getVendorId() + ",portPath=" + portPath);
                driverList.add(drivers2);
            }
        } catch (Exception e) {
            L.sdk(e);
        }
        return driverList;
    }
}
