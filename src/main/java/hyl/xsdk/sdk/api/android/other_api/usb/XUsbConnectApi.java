/*
 * Talks to a USB device over raw bulk transfers instead of a serial driver, leaving the command
 * bytes to the caller. connect finds the permitted device whose generated UUID matches
 * deviceInfo.deviceUUID, and usbConn claims its first interface and picks its bulk IN and OUT
 * endpoints. write sends a message's bytes on the OUT endpoint. After a successful connect, a
 * background thread polls the IN endpoint only to detect a dropped link and reports it to the
 * XIUSBConnectListener. isConnected and isOpenReceiveMsg are shared between callers and that
 * thread, and closeConnectDevice clears both to stop it.
 */
package hyl.xsdk.sdk.api.android.other_api.usb;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.hoho.android.usbserial.driver.UsbSerialProber;

import hyl.xsdk.sdk.api.android.other_api.usb.base.XIUSBConnectListener;
import hyl.xsdk.sdk.api.android.other_api.usb.base.XUsbDeviceInfo;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.framework.controller.base.XIRelease;
import hyl.xsdk.sdk.framework.controller.support.queue.XBaseQueueMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 *
 *
 *    --------------------------------------------------------------
 *   |
 *   |  usb 连接设备API(具体发送什么命令,由使用人员具体实现,使用本类必须具备usb相关通信知识)
 *   |
 *   |
 *
 *
 */
public class XUsbConnectApi implements XIRelease {
    public UsbManager usbManager;
    private UsbDeviceConnection mmConnection;
    private UsbEndpoint mUsbEndpoint_out;
    private UsbEndpoint mUsbEndpoint_in;
    /**
     * Guards against starting a second reader thread; cleared on close, on a failed write and when
     * the thread ends.
     */
    private boolean isOpenReceiveMsg;
    private UsbInterface mmIntf;
    private XIUSBConnectListener listener;
    public Context applicationContext;
    private volatile boolean isConnected;
    public XUsbDeviceInfo deviceInfo;
    private volatile boolean isUserReleaseReference;

    public XUsbConnectApi(Context applicationContext, XUsbDeviceInfo deviceInfo, XIUSBConnectListener listener) {
        this.applicationContext = applicationContext;
        this.deviceInfo = deviceInfo;
        this.usbManager = (UsbManager) applicationContext.getSystemService(Context.USB_SERVICE);
        this.listener = listener;
    }

    @Override
    public void xReleaseReference() {
        try {
            // The teardown is in the finally block, so the connection is released whatever happens
            // in this first step.
            isUserReleaseReference = true;
        } catch (Exception e) {
            L.sdk(e);
        } finally {
            try {
                closeConnectDevice();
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
        // Candidates come from the prober's findAllUsbDrivers, not from every attached device; an
        // empty list ends the attempt without notifying the listener.
        List<UsbDevice> deviceList = this.getUsbDeviceList();
        if (deviceList.size() == 0) {
            return false;
        }
        UsbDevice device = null;
        for (UsbDevice usbDevice : deviceList) {
            if (!usbManager.hasPermission(usbDevice)) {
                continue;
            }
            String uuid = XUsbSerialDeviceControlUtils.generateUsbDeviceUUID(usbDevice);
            if (!uuid.equalsIgnoreCase(deviceInfo.deviceUUID)) {
                continue;
            }
            //重新设置正确的usb设备串口名称
            deviceInfo.usbPortName = usbDevice.getDeviceName();
            device = usbDevice;
            break;
        }
        if (device == null) {
            return false;
        }
        L.sdk("正在连接usb设备:" + deviceInfo.deviceName);
        if (usbManager.hasPermission(device)) {
            // usbConn both closes any previous connection and opens the new one; the listener then
            // hears the outcome, whether success or failure.
            isConnected = usbConn(device); //有权限则连接usb设备
            if (listener != null) {
                listener.onNotifyConnectResultForUsbDevice(isConnected, deviceInfo);
            }
            // Only one reader thread runs per connection: isOpenReceiveMsg stays true until a
            // close, a failed write or the thread itself clears it.
            if (isConnected && !isOpenReceiveMsg) { //连接usb设备成功,开启线程接收usb消息
                isOpenReceiveMsg = true;
                //启动线程,阻塞接收USB设备返回的数据
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //启动线程等待接收USB设备返回的数据
                        L.sdk("---开启线程接收usb设备消息");
                        while (isOpenReceiveMsg) {
                            try {
                                // The read serves only as a liveness check. Any result other than
                                // -1, or a -1 after waiting out the full timeout, counts as still
                                // connected, and the bytes read are not passed on.
                                byte[] result = new byte[64];
                                long readStart = System.nanoTime();
                                int len = mmConnection.bulkTransfer(mUsbEndpoint_in, result, result.length, 5000);
                                // Example: a -1 after 10 ms ends the loop as a disconnect, while a
                                // -1 after 5.2 s (5.2e9 ns, not below 5e9) is a plain timeout, so
                                // the thread sleeps 1 s and polls again.
                                if (len != -1 || System.nanoTime() - readStart >= 5000L * 1000000L) {// 连接还未断开
                                    // The stop flag is checked only between polls, so after
                                    // closeConnectDevice the thread can still finish a read and a
                                    // 1 s sleep before it exits.
                                    Thread.sleep(1000);
                                    continue;
                                }
                                L.sdk("---接收usb设备消息监听已断开连接");
                                isConnected = false;
                                isOpenReceiveMsg = false;
                                if (listener != null) {
                                    // Only this quick -1 path notifies the listener; the exception
                                    // path below ends the thread without a callback.
                                    listener.onNotifyConnectResultForUsbDevice(isConnected, deviceInfo);
                                }
                                break;// 断开了,线程跳出
                            } catch (Exception e) {
                                L.sdk("---接收usb消息报错,断开连接:");
                                L.sdk(e);
                            }
                            // Reached only from the catch, since the other two paths either
                            // continue or break; the flags are cleared so the next write
                            // reconnects.
                            isConnected = false;
                            isOpenReceiveMsg = false;
                            break;
                        }
                    }
                }).start();
            }
        } else {
            L.sdk("---申请 USB permission");
            //申请 USB permission,会弹出usb连接授权提示框
            PendingIntent permissionIntent = PendingIntent.getBroadcast(applicationContext, 0, new Intent("com.android.example.USB_PERMISSION").setPackage(applicationContext.getPackageName()), PendingIntent.FLAG_MUTABLE);
            usbManager.requestPermission(device, permissionIntent);
        }
        return isConnected;
    }

    /**
     * 关闭
     */
    public void closeConnectDevice() {
        // Clearing both flags first makes the reader loop exit at its next check and makes the
        // next write try to reconnect; mmConnection is set to null in finally even if the release
        // or close throws.
        isConnected = false;
        isOpenReceiveMsg = false;
        try {
            if (mmConnection != null) {
                if (mmIntf != null) {
                    mmConnection.releaseInterface(mmIntf);
                }
                mmConnection.close();
            }
        } catch (Exception e) {
            L.sdk(e);
        } finally {
            mmConnection = null;
        }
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
            // A missing OUT endpoint or an empty payload counts as a lost link: both flags are
            // cleared, so the next write reconnects and the reader thread stops.
            if (!isConnected
                    || mUsbEndpoint_out == null
                    || message == null
                    || message.message_usb_device_bytes == null
                    || message.message_usb_device_bytes.length == 0) {
                isConnected = false;
                isOpenReceiveMsg = false;
                return false;
            }
            L.sdk("---usb sendCommand,bufferSize=" + message.message_usb_device_bytes.length);
            // Blocks for up to 5000 ms; only a result of -1 is treated as failure and marks the
            // link as down.
            int r = mmConnection.bulkTransfer(mUsbEndpoint_out, message.message_usb_device_bytes, message.message_usb_device_bytes.length, 5000);
            L.sdk("---usb sendCommand,r=" + r);
            if (r == -1) {
                isConnected = false;
                isOpenReceiveMsg = false;
            }
            return r != -1 ? true : false;
        } catch (Exception e) {
            L.sdk(e);
        }
        isConnected = false;
        isOpenReceiveMsg = false;
        return false;
    }

    /**
     * 获取所有连接的usb设备列表
     */
    public List<UsbDevice> getAllUsbDeviceList() {
        // Unlike getUsbDeviceList, lists every attached device from UsbManager without probing; if
        // an exception occurs, the devices collected so far are returned.
        List<UsbDevice> deviceList_res = new ArrayList<>();
        try {
            if (usbManager == null) {
                usbManager = (UsbManager) applicationContext.getSystemService(Context.USB_SERVICE);
            }
            HashMap<String, UsbDevice> deviceList1 = usbManager.getDeviceList(); //获取所有连接设备
            Iterator<UsbDevice> deviceIterator = deviceList1.values().iterator();
            L.sdk("---扫描所有usb设备数量= " + deviceList1.size());
            while (deviceIterator.hasNext()) {
                UsbDevice device = deviceIterator.next();
                String portPath = device.getDeviceName();
                int deviceId = device.getDeviceId();
                L.sdk("---usb device: productName=" + device.getProductName() + ",productId=" + device.getProductId() + ",vendorId=" + device.getVendorId() + ",portPath=" + portPath);
                deviceList_res.add(device);
            }
        } catch (Exception e) {
            L.sdk(e);
        }
        return deviceList_res;
    }

    /**
     * 获取usb设备列表
     */
    public List<UsbDevice> getUsbDeviceList() {
        List<UsbDevice> deviceList_res = new ArrayList<>();
        try {
            if (usbManager == null) {
                usbManager = (UsbManager) applicationContext.getSystemService(Context.USB_SERVICE);
            }
            List drivers = UsbSerialProber.getDefaultProber().findAllUsbDrivers(usbManager);
            L.sdk("---扫描usb连接设备数量= " + drivers.size());
            // Each entry of the raw list is cast to UsbDevice; any other element type throws
            // ClassCastException, which the catch logs, and the devices gathered before it are
            // returned.
            for (UsbDevice device : (List<UsbDevice>) drivers) {
                String portPath = device.getDeviceName();
                int deviceId = device.getDeviceId();
                L.sdk("---usb device: productName=" + device.getProductName() + ",productId=" + device.getProductId() + ",vendorId=" + device.getVendorId() + ",portPath=" + portPath);
                deviceList_res.add(device);
            }
        } catch (Exception e) {
            L.sdk(e);
        }
        return deviceList_res;
    }

    /**
     * 初始化usb设备连接
     */
    private boolean usbConn(UsbDevice deviceClone) {
        try {
            // Starts from a clean state: the old connection is released and every interface and
            // endpoint field is cleared, so a failure below leaves nothing stale.
            closeConnectDevice();
            mmIntf = null;
            mmConnection = null;
            mUsbEndpoint_out = null;
            mUsbEndpoint_in = null;
            // The loop runs at most once and always takes interface 0, so a device with no
            // interfaces leaves mmIntf null and the method fails.
            for (int i = 0; i < deviceClone.getInterfaceCount(); i++) {
                // 只使用第一个interface
                mmIntf = deviceClone.getInterface(0);
                L.sdk("--UsbInterface,Class=" + mmIntf.getInterfaceClass() + ",Subclass=" + mmIntf.getInterfaceSubclass() + ",Protocol=" + mmIntf.getInterfaceProtocol());
                break;
            }
            if (mmIntf != null) {
                mmConnection = usbManager.openDevice(deviceClone);
                if (mmConnection != null) {
                    // force is true, so Android disconnects a kernel driver bound to the interface
                    // if needed; if the claim fails, no endpoints are set.
                    if (mmConnection.claimInterface(mmIntf, true)) {
                        for (int i = 0; i < mmIntf.getEndpointCount(); i++) {
                            UsbEndpoint endpoint = mmIntf.getEndpoint(i);
                            // Only bulk endpoints count; if there are several in one direction,
                            // the last one listed wins.
                            if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                                if (UsbConstants.USB_DIR_IN == endpoint.getDirection()) {
                                    mUsbEndpoint_in = endpoint;
                                } else {
                                    mUsbEndpoint_out = endpoint;
                                }
                            }
                        }
                    }
                }
            }
            // Both directions are required even though writes use only OUT, because the reader
            // thread polls IN; otherwise the connection is closed again.
            if (mUsbEndpoint_out != null && mUsbEndpoint_in != null) {
                L.sdk("--usb设备建立连接成功: " + deviceInfo.deviceName);
                return true;
            }
        } catch (Exception e) {
            L.sdk(e);
        }
        closeConnectDevice();
        L.sdk("--usb设备建立连接失败: " + deviceInfo.deviceName);
        return false;
    }
}
