/*
 * Manages one classic Bluetooth RFCOMM link on Android: the connect methods build a
 * BluetoothSocket and hand it to connectSocket_by_reconnect_Once, which tries connect() twice and
 * then starts a reader thread that decodes incoming bytes as UTF-8 or GBK (chosen by
 * XTempData.isBluetoothUseUTF8) and passes the text to the listener. writeMessage sends a string,
 * byte array or char array on the same socket and reconnects synchronously when no stream is
 * available. The socket field and three flags are shared between callers, the connect thread and
 * the reader thread; isCurrentConnecting blocks overlapping connects, and
 * isListenReceiveServerSendMsg keeps the reader loop running. Discovery is started directly, and
 * its stop is scheduled on the main looper. A2DP and headset control works through profile
 * proxies, so enableProfilesProxy must be called, and its proxy delivered, before
 * connectA2DPorHEADSET or setPriority do anything.
 */
package hyl.xsdk.sdk.api.android.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.os.ParcelUuid;
import android.provider.Settings;
import android.util.Log;

import hyl.xsdk.sdk.api.android.bluetooth.base.XBeanBluetoothDeviceMessageInfo;
import hyl.xsdk.sdk.api.android.bluetooth.base.XIBluetoothDeviceListener;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.api.operation.base.XTempData;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.UUID;

/**
 * 传统蓝牙
 */
@SuppressLint({"NewApi", "MissingPermission"})
public class XBluetooth_Socket_API {

    // Set from the device passed to any connect method and sent with every listener callback;
    // close does not clear them, so disconnect callbacks after a close still report the last
    // device.
    public String deviceName;
    public String deviceAddress;
    // Filled by mProfileListener once a proxy requested through enableProfilesProxy connects, and
    // reset to null when that profile service disconnects; null until then.
    public BluetoothA2dp mBluetoothA2dp;
    public BluetoothHeadset mBluetoothHeadset;
    private Context applicationContext;
    public XIBluetoothDeviceListener listener;
    // Bound to the main looper, so the scheduled discovery stop always runs on the main thread,
    // whatever thread called scanDevice.
    private Handler mHandler;
    // The single socket all reads and writes use; the connect methods replace it, while
    // closeBluetoothSocket, a failed write and a failed reader set it to null.
    public BluetoothSocket socket;
    // Guards against overlapping connect attempts: it is tested and set under synchronized(this)
    // in connectSocket_by_reconnect_Once, and writeMessage refuses to write while it is true. It
    // is volatile because the connect thread clears it.
    private volatile boolean isCurrentConnecting;
    // True only after a connect() call has succeeded; every failure, close or stream lookup that
    // finds no usable socket sets it back to false.
    private volatile boolean isCurrentConnected;
    /** 当前持续执行接收bluetoothSocket的数据  */
    private boolean isListenReceiveServerSendMsg;

    // Fetched once in the constructor and null on hardware with no Bluetooth; scanDevice and
    // enableBluetooth check for that, while the other users call it directly.
    public BluetoothAdapter myBluetoothAdapter;
    // Cancels discovery only if it is still running, so a scheduled stop that fires after
    // discovery has already ended does nothing.
    private final Runnable stopScanDevice = new Runnable() {
        @Override
        public void run() {
            L.sdk("执行停止扫描.");
            if (myBluetoothAdapter.isDiscovering()) {
                myBluetoothAdapter.cancelDiscovery();
            }
        }
    };
    // Public intent action names; a broadcast sent under one of them reaches only receivers whose
    // filter names the same string.
    public static final String BroadcastReceiver_scan_bluetooth_socket_device_by_Service ="BroadcastReceiver_scan_bluetooth_socket_device_by_Service";
    public static final String BroadcastReceiver_notifyStartScanDevice_by_Service ="BroadcastReceiver_notifyStartScanDevice_by_Service";
    public static final String BroadcastReceiver_notifyStopScanDevice_by_Service ="BroadcastReceiver_notifyStopScanDevice_by_Service";

    // Keeps the application context rather than the caller's context, so the object does not hold
    // an activity. The listener may be null, and every callback site checks it.
    public XBluetooth_Socket_API(Context context, XIBluetoothDeviceListener listener) {
        this.applicationContext = context.getApplicationContext();
        this.mHandler = new Handler(applicationContext.getMainLooper());
        this.listener = listener;
        initBluetoothAdapter();
    }

    // Each vararg becomes an extra keyed by its position, so sendBroadcastSerializable(A, x, y)
    // puts x under "0" and y under "1"; with no varargs the intent carries no extras.
    public void sendBroadcastSerializable(String BroadcastReceiver, Serializable... serializable) {
        Intent intent = new Intent(BroadcastReceiver);
        for (int i = 0; i < serializable.length; i++) {
            intent.putExtra(("" + i).trim(), serializable[i]);
        }
        this.applicationContext.sendBroadcast(intent);
    }

    // 初始化蓝牙管理
    private void initBluetoothAdapter() {
        L.sdk("初始化蓝牙BluetoothAdapter");
        // Only the first call fetches the adapter; getDefaultAdapter returns null when the
        // hardware has no Bluetooth, and that case is only logged.
        if (this.myBluetoothAdapter == null) {
            this.myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (!isSupportBluetooth()) {
                L.sdk("设备不支持蓝牙.");
            }
        }
    }

    private boolean isSupportBluetooth() {
        L.sdk("检查是否设备支持蓝牙...");
        return myBluetoothAdapter != null;
    }

    /**
     * 由于bluetoothSocket阻塞创建bluetoothSocket connect超时，再重连一次。<br>
     * 如果这第二次也超时了，那么直接返回
     * @param isWriteMessage true 在新线程中连接，false 在当前线程中同步连接
     */
    private void connectSocket_by_reconnect_Once(final boolean isWriteMessage){
        // With no socket there is nothing to connect; the method returns without any listener
        // callback.
        if (socket==null)return;
        // Check-and-set under the lock lets only one attempt run; a second caller returns at once
        // with no callback, and the flag is cleared only on success or after the second failure.
        synchronized (this) {
            if (isCurrentConnecting) return;
            isCurrentConnecting=true;
        }
        // Clears the accumulated receive text before a new link, so nothing from an earlier
        // connection carries over.
        clean_sb_allMsg();
        // true runs the whole attempt on a new thread and returns at once; false blocks the caller
        // through up to two connect() calls, which is how writeMessage waits for a reconnect.
        if(isWriteMessage){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        isCurrentConnecting=true;
                        isCurrentConnected=false;
                        // Clearing the listen flag lets receiveServerMsg start a fresh reader
                        // after this connect succeeds.
                        isListenReceiveServerSendMsg=false;
                        // Each attempt waits 100 ms first, so a path that fails twice costs at
                        // least 200 ms plus two connect timeouts.
                        Thread.sleep(100);
                        // connect() blocks until the link is up or throws; the first exception
                        // falls into the catch below for one retry on the same socket object.
                        socket.connect();
                        L.sdk("---socket 连接成功");
                        isCurrentConnecting=false;
                        isCurrentConnected=true;
                        if(listener!=null) listener.notifyConnectedBluetoothDevice(deviceName,deviceAddress);
                        // The reader thread is started only once a connection exists, on whichever
                        // attempt succeeded.
                        receiveServerMsg();
                    } catch (Exception e) {
                        L.sdk("第一次connect超时,再重连一次...");
                        L.sdk(e);
                        try {
                            Thread.sleep(100);
                            socket.connect();
                            L.sdk("---socket 重连成功");
                            isCurrentConnecting=false;
                            isCurrentConnected=true;
                            if(listener!=null) listener.notifyConnectedBluetoothDevice(deviceName,deviceAddress);
                            receiveServerMsg();
                        } catch (Exception e1) {
                            L.sdk("---socket 重连失败");
                            L.sdk(e1);
                            // After two failures all flags are cleared so a later connect passes
                            // the guard; the socket field is kept, so the next connect method
                            // finds it unconnected, closes it and builds a new one.
                            isListenReceiveServerSendMsg=false;
                            isCurrentConnecting=false;
                            isCurrentConnected=false;
                            if(listener!=null)listener.notifyDisconnectedBluetoothDevice(deviceName,deviceAddress);
                        }
                    }
                }
            }).start();
        }else{
            // Same two-attempt sequence as the threaded branch, run on the caller's thread.
            try {
                isCurrentConnecting=true;
                isCurrentConnected=false;
                isListenReceiveServerSendMsg=false;
                Thread.sleep(100);
                socket.connect();
                L.sdk("---socket 连接成功");
                isCurrentConnecting=false;
                isCurrentConnected=true;
                if(listener!=null) listener.notifyConnectedBluetoothDevice(deviceName,deviceAddress);
                receiveServerMsg();
            } catch (Exception e) {
                L.sdk("第一次connect超时,再重连一次...");
                L.sdk(e);
                try {
                    Thread.sleep(100);
                    socket.connect();
                    L.sdk("---socket 重连成功");
                    isCurrentConnecting=false;
                    isCurrentConnected=true;
                    if(listener!=null) listener.notifyConnectedBluetoothDevice(deviceName,deviceAddress);
                    receiveServerMsg();
                } catch (Exception e1) {
                    L.sdk("---socket 重连失败");
                    L.sdk(e1);
                    isListenReceiveServerSendMsg=false;
                    isCurrentConnecting=false;
                    isCurrentConnected=false;
                    if(listener!=null)listener.notifyDisconnectedBluetoothDevice(deviceName,deviceAddress);
                }
            }
        }
    }

    /**
     * 是否开启蓝牙
     * @return
     */
    public boolean isEnableBluetooth() {
        L.sdk("检查是否开启蓝牙...");
        return myBluetoothAdapter.isEnabled();
    }

    /**
     * 开启蓝牙
     */
    public void enableBluetooth() {
        L.sdk("执行开启蓝牙...");
        // Turns the adapter on only when it exists and is off; enable() is asynchronous and its
        // boolean result is ignored, so the adapter may still be off when this returns.
        if (isSupportBluetooth() && !isEnableBluetooth()) {
            myBluetoothAdapter.enable();
        }
    }

    /**
     * 判断是否打开位置信息GPS/网络
     *
     * @return true 表示开启
     */

    public boolean isEnableLocation() {

        // Returns true when either the network or the GPS location provider is enabled.
        LocationManager locationManager = (LocationManager) applicationContext.getSystemService(Context.LOCATION_SERVICE);

        // 检查网络定位
        boolean isOpenNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // 检查GPS定位
        boolean isOpenGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        return isOpenNetwork || isOpenGps;
    }

    /**
     * 跳到设置界面打开位置信息GPS/网络
     */
    public void enableLocation() {
        Intent gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Needed because the activity is started from the application context, not from an
        // Activity; Android refuses such a start without NEW_TASK.
        gpsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        applicationContext.startActivity(gpsIntent);

    }

    /**
     * 普通蓝牙，其它类蓝牙是自动扫描的，不需要调用此方法
     * <br>调用期间，查询其中一次就行了
     */
    public void scanDevice(boolean enable,final long delayStopScanMillis) {
        // With enable true, discovery starts only if the adapter is on and not already
        // discovering; scanDevice(true, 12000) starts it and cancels it after 12 s. With enable
        // false, any pending stop is replaced by one after delayStopScanMillis, so
        // scanDevice(false, 0) stops on the next main-loop turn.
        if (this.myBluetoothAdapter==null){
            L.sdk("BluetoothAdapter=null");
            return;
        }
        if (enable) {
            if(!this.myBluetoothAdapter.isEnabled())return;
            // An ongoing discovery is left alone: the shared device list is not cleared and no new
            // stop is scheduled.
            if (this.myBluetoothAdapter.isDiscovering()) return;
            L.sdk("执行蓝牙扫描.");
            // Clears the shared result list that XTempData keeps for discovered devices, so
            // entries from an earlier scan are dropped.
            XTempData.scanBluetoothDeviceList.clear();
            // A delay of zero or less schedules no stop, and discovery runs until the system ends
            // it.
            if(delayStopScanMillis>0)mHandler.postDelayed(stopScanDevice, delayStopScanMillis);
            this.myBluetoothAdapter.startDiscovery();
        } else {
            L.sdk("主动终止蓝牙扫描...");
            // Removing first keeps at most one pending stop.
            mHandler.removeCallbacks(stopScanDevice);
            mHandler.postDelayed(stopScanDevice, delayStopScanMillis);
        }
    }

    // Pairs only when the bond state is BOND_NONE, calling createBond by reflection and returning
    // its result; a device already bonding or bonded, or a reflection error, gives false. Pairing
    // finishes asynchronously after a true return.
    public boolean createBond(BluetoothDevice bluetoothDevice) {
        try {
            if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_NONE) {
                // 创建蓝牙配对
                Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
                return (Boolean) createBondMethod.invoke(bluetoothDevice);
            }
        } catch (Exception e) {
            L.sdk(e);
        }
        return false;
    }

    // getRemoteDevice throws IllegalArgumentException when the address is not a valid Bluetooth
    // address.
    public BluetoothDevice getBluetoothDeviceByAddress(String deviceAddress) {
        return myBluetoothAdapter.getRemoteDevice(deviceAddress);
    }

    /**
     * 连接设备
     */
    public void connectDeviceByBluetoothSocket_SPPUUID(String deviceAddress) {
        connectDeviceByBluetoothSocket_SPPUUID(getBluetoothDeviceByAddress(deviceAddress));
    }

    public void connectDeviceByBluetoothSocket_SPPUUID(BluetoothDevice bluetoothDevice) {
        // Uses the standard Serial Port Profile UUID.
        connectDeviceByBluetoothSocket_UUID(bluetoothDevice,"00001101-0000-1000-8000-00805f9b34fb");
    }

    // Chooses by socket state: with no socket, it creates one and connects on a background thread;
    // with a socket already connected to the same address, it does nothing and sends no callback.
    // Otherwise, when the socket is connected to another address, has no remote device or is no
    // longer connected, it closes the socket and connects anew. Failure to create the socket
    // clears the flags and sends a disconnect callback.
    public void connectDeviceByBluetoothSocket_UUID(BluetoothDevice bluetoothDevice,String uuid) {
        if (bluetoothDevice!=null){
            deviceName=bluetoothDevice.getName();
            deviceAddress=bluetoothDevice.getAddress();
        }
        // A malformed UUID string throws here, before the socket or flags change.
        UUID mUUID = UUID.fromString(uuid);
        if (socket == null) {
            L.sdk("socket=null,create new socket.");
            try {
                // In this branch a null device or any creation error ends in the catch below,
                // which reports a disconnect.
                socket = bluetoothDevice.createRfcommSocketToServiceRecord(mUUID);
                connectSocket_by_reconnect_Once(true);
            } catch (Exception e) {
                L.sdk(e);
                // Clearing the flags keeps a failed creation from blocking the next connect
                // attempt.
                isListenReceiveServerSendMsg=false;
                isCurrentConnected=false;
                isCurrentConnecting=false;
                if(listener!=null)listener.notifyDisconnectedBluetoothDevice(deviceName,deviceAddress);
            }
        } else {
            L.sdk("socket!=null,判断是否原来的device");
            // isConnected stays true only while a connect() has succeeded and the socket has not
            // been closed.
            if (socket.isConnected()) {//判断是否连接
                L.sdk("socket已连接.");
                BluetoothDevice oldDevice=socket.getRemoteDevice();
                if (oldDevice!=null){
                    if (oldDevice.getAddress().equals(bluetoothDevice.getAddress())){
                        L.sdk("是原来的device,socket已连接");
                    }else{
                        L.sdk("不是原来的device");
                        // deviceName was already overwritten above, so the disconnect callback
                        // fired by this close reports the new device, not the old one.
                        closeBluetoothSocket();
                        try {
                            socket = bluetoothDevice.createRfcommSocketToServiceRecord(mUUID);
                            connectSocket_by_reconnect_Once(true);
                        } catch (IOException e) {
                            L.sdk(e);
                            isListenReceiveServerSendMsg=false;
                            isCurrentConnected=false;
                            isCurrentConnecting=false;
                            if(listener!=null)listener.notifyDisconnectedBluetoothDevice(deviceName,deviceAddress);
                        }
                    }
                }else{
                    L.sdk("oldDevice=null");
                    closeBluetoothSocket();
                    try {
                        socket = bluetoothDevice.createRfcommSocketToServiceRecord(mUUID);
                        connectSocket_by_reconnect_Once(true);
                    } catch (IOException e) {
                        L.sdk(e);
                        isListenReceiveServerSendMsg=false;
                        isCurrentConnected=false;
                        isCurrentConnecting=false;
                        if(listener!=null)listener.notifyDisconnectedBluetoothDevice(deviceName,deviceAddress);
                    }
                }
            } else {//切断
                L.sdk("socket已断开");
                closeBluetoothSocket();
                try {
                    socket = bluetoothDevice.createRfcommSocketToServiceRecord(mUUID);
                    connectSocket_by_reconnect_Once(true);
                } catch (IOException e) {
                    L.sdk(e);
                    isListenReceiveServerSendMsg=false;
                    isCurrentConnected=false;
                    isCurrentConnecting=false;
                    if(listener!=null)listener.notifyDisconnectedBluetoothDevice(deviceName,deviceAddress);
                }
            }
        }
    }

    /**
     * 没有UUID 连接不上transport!=bt;创建BluetoothSocket
     */
    public void connectDeviceByBluetoothSocket_NoSPPUUID(BluetoothDevice bluetoothDevice) {
        if (bluetoothDevice!=null){
            deviceName=bluetoothDevice.getName();
            deviceAddress=bluetoothDevice.getAddress();
        }
        if (socket == null) {
            L.sdk("socket=null,创建 new socket.");
            try {
                // If the reflective method is missing or fails, the catch clears the flags and
                // reports a disconnect.
                socket = (BluetoothSocket) bluetoothDevice.getClass().getMethod("createRfcommSocket", int.class).invoke(bluetoothDevice, 1);
                connectSocket_by_reconnect_Once(true);
            } catch (Exception e) {
                L.sdk(e);
                isListenReceiveServerSendMsg=false;
                isCurrentConnected=false;
                isCurrentConnecting=false;
                if(listener!=null)listener.notifyDisconnectedBluetoothDevice(deviceName,deviceAddress);
            }
        } else {
            L.sdk("socket!=null,判断是否原来的device");
            if (socket.isConnected()) {//判断是否连接
                L.sdk("这个socket已连接.");
                BluetoothDevice oldDevice = socket.getRemoteDevice();
                if (oldDevice != null) {
                    if (oldDevice.getAddress().equals(bluetoothDevice.getAddress())) {
                        L.sdk("是原来的device,这个socket已连接.");
                    } else {
                        L.sdk("不是原来的device");
                        closeBluetoothSocket();
                        try {
                            socket = (BluetoothSocket) bluetoothDevice.getClass().getMethod("createRfcommSocket", int.class).invoke(bluetoothDevice, 1);
                            connectSocket_by_reconnect_Once(true);
                        } catch (Exception e) {
                            L.sdk(e);
                            isListenReceiveServerSendMsg=false;
                            isCurrentConnected=false;
                            isCurrentConnecting=false;
                            if(listener!=null)listener.notifyDisconnectedBluetoothDevice(deviceName,deviceAddress);
                        }
                    }
                } else {
                    L.sdk("oldDevice=null");
                    closeBluetoothSocket();
                    try {
                        socket = (BluetoothSocket) bluetoothDevice.getClass().getMethod("createRfcommSocket", int.class).invoke(bluetoothDevice, 1);
                        connectSocket_by_reconnect_Once(true);
                    } catch (Exception e) {
                        L.sdk(e);
                        isListenReceiveServerSendMsg=false;
                        isCurrentConnected=false;
                        isCurrentConnecting=false;
                        if(listener!=null)listener.notifyDisconnectedBluetoothDevice(deviceName,deviceAddress);
                    }
                }
            } else {//切断
                L.sdk("socket已断开");
                closeBluetoothSocket();
                try {
                    socket = (BluetoothSocket) bluetoothDevice.getClass().getMethod("createRfcommSocket", int.class).invoke(bluetoothDevice, 1);
                    connectSocket_by_reconnect_Once(true);
                } catch (Exception e) {
                    L.sdk(e);
                    isListenReceiveServerSendMsg=false;
                    isCurrentConnected=false;
                    isCurrentConnecting=false;
                    if(listener!=null)listener.notifyDisconnectedBluetoothDevice(deviceName,deviceAddress);
                }
            }
        }
    }

    // Runs the same create-and-connect sequence as connectDeviceByBluetoothSocket_UUID, an
    // outgoing RFCOMM connection to the device under the given UUID; no listening socket is
    // opened.
    public void startBluetoothSocketServer(final BluetoothDevice device, final String uuid) {
        if (device!=null){
            deviceName=device.getName();
            deviceAddress=device.getAddress();
        }
        UUID mUUID = UUID.fromString(uuid);
        if (socket == null) {
            L.sdk("socket=null,create new socket.");
            try {
                socket = device.createRfcommSocketToServiceRecord(mUUID);
                connectSocket_by_reconnect_Once(true);
            } catch (Exception e) {
                L.sdk(e);
                isListenReceiveServerSendMsg=false;
                isCurrentConnected=false;
                isCurrentConnecting=false;
                if(listener!=null)listener.notifyDisconnectedBluetoothDevice(deviceName,deviceAddress);
            }
        } else {
            L.sdk("socket!=null,判断是否原来的device");
            if (socket.isConnected()) {//判断是否连接
                L.sdk("socket已连接.");
                BluetoothDevice oldDevice=socket.getRemoteDevice();
                if (oldDevice!=null){
                    if (oldDevice.getAddress().equals(device.getAddress())){
                        L.sdk("是原来的device,socket已连接");
                    }else{
                        L.sdk("不是原来的device");
                        closeBluetoothSocket();
                        try {
                            socket = device.createRfcommSocketToServiceRecord(mUUID);
                            connectSocket_by_reconnect_Once(true);
                        } catch (IOException e) {
                            L.sdk(e);
                            isListenReceiveServerSendMsg=false;
                            isCurrentConnected=false;
                            isCurrentConnecting=false;
                            if(listener!=null)listener.notifyDisconnectedBluetoothDevice(deviceName,deviceAddress);
                        }
                    }
                }else{
                    L.sdk("oldDevice=null");
                    closeBluetoothSocket();
                    try {
                        socket = device.createRfcommSocketToServiceRecord(mUUID);
                        connectSocket_by_reconnect_Once(true);
                    } catch (IOException e) {
                        L.sdk(e);
                        isListenReceiveServerSendMsg=false;
                        isCurrentConnected=false;
                        isCurrentConnecting=false;
                        if(listener!=null)listener.notifyDisconnectedBluetoothDevice(deviceName,deviceAddress);
                    }
                }
            } else {//切断
                L.sdk("socket已断开");
                closeBluetoothSocket();
                try {
                    socket = device.createRfcommSocketToServiceRecord(mUUID);
                    connectSocket_by_reconnect_Once(true);
                } catch (IOException e) {
                    L.sdk(e);
                    isListenReceiveServerSendMsg=false;
                    isCurrentConnected=false;
                    isCurrentConnecting=false;
                    if(listener!=null)listener.notifyDisconnectedBluetoothDevice(deviceName,deviceAddress);
                }
            }
        }
    }

    // The flags are cleared first so the reader loop and writeMessage see the link as down. When
    // the socket closes, a reader blocked in read() gets an exception, finds the field null
    // instead of its own socket and exits without a second callback. The finally block fires the
    // disconnect callback on every call, even with no socket or when close() throws.
    public void closeBluetoothSocket() {
        try {
            isListenReceiveServerSendMsg=false;
            isCurrentConnected=false;
            isCurrentConnecting=false;
            if (socket!=null){
                Thread.sleep(100);
                socket.close();
                socket = null;
            }else {
                socket = null;
            }
        } catch (Exception e) {
            L.sdk(e);
        }finally {
            if(listener!=null)listener.notifyDisconnectedBluetoothDevice(deviceName,deviceAddress);
        }
    }

    // The socket is never connected; it serves only to reach getRemoteDevice, whose getUuids
    // returns the UUIDs the system has cached for the device, or null when there are none. The
    // local variable shadows the field, so the connection socket is untouched.
    public void getUuids(BluetoothDevice device) {
        BluetoothSocket socket;
        try {
            socket = device.createInsecureRfcommSocketToServiceRecord(UUID.randomUUID());
            ParcelUuid[] uuids = socket.getRemoteDevice().getUuids();
            if (uuids != null) {
                int len = uuids.length;
                for (int i = 0; i < len; i++) {
                    L.sdk("---uuid=" + uuids[i]);
                }
            }
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    public boolean isSocketConnected() {
        if (socket != null) return socket.isConnected();
        return false;
    }

    // Returns null, and clears all three flags, when the socket is missing, not connected or
    // cannot give a stream; writeMessage relies on the cleared connecting flag to pass the guard
    // in its synchronous reconnect.
    private OutputStream getOutputStream() {
        if (socket != null && socket.isConnected()) {
            try {
                return socket.getOutputStream();
            } catch (IOException e) {
                L.sdk(e);
                isListenReceiveServerSendMsg=false;
                isCurrentConnected=false;
                isCurrentConnecting=false;
            }
        }
        isListenReceiveServerSendMsg=false;
        isCurrentConnected=false;
        isCurrentConnecting=false;
        return null;
    }

    // First refuses while a connect is in progress, then gets the stream, reconnecting
    // synchronously on the caller's thread if it is missing. It sends only the first non-empty
    // payload, in the order string, bytes, chars, encoding text as UTF-8 or GBK by the XTempData
    // flag. On a write error it discards the socket and reports both the write failure and a
    // disconnect.
    public void writeMessage( XBeanBluetoothDeviceMessageInfo message) {
        if(isCurrentConnecting){
            L.sdk("正在重新连接中,放弃写入message");
            // Failure code 0 with a fixed disconnect text, the same values every failure path here
            // uses.
            if(listener!=null)listener.notifyWriteBluetoothDeviceFailed(this.deviceName,this.deviceAddress,0,"蓝牙设备断连",message);
            return;
        }
        OutputStream os = getOutputStream();
        if (os==null){
            L.sdk("OutputStream os=null,bluetoothSocket 已断开,正在同步重连阻塞等待...");
            // If a failed write already set the socket to null, this returns without connecting,
            // os stays null and the failure callback below fires.
            this.connectSocket_by_reconnect_Once(false);
            os=getOutputStream();
        }
        if (os!=null) {
            try {
                if (message.isHeartbeatCommand){
                    L.sdk("开始写入...","XOther");
                }else{
                    L.sdk("开始写入...");
                }
                // The string takes precedence: a message carrying both a string and bytes sends
                // only the string.
                if (!XStringUtils.isEmpty(message.message_bluetooth_write_str)){
                    String contentTemp =message.message_bluetooth_write_str;
                    // Appended before encoding, so "AT" goes out as "AT\n", 3 bytes in either
                    // charset, since both encode ASCII as single bytes.
                    if (message.isMessageEndAutoAddNewLine)contentTemp = contentTemp + "\n";
                    // A new writer wraps the socket stream on each call and is only flushed;
                    // closing it would also close the socket's output stream.
                    OutputStreamWriter osw = new OutputStreamWriter(os, XTempData.isBluetoothUseUTF8?"UTF-8":"GBK");
                    osw.write(contentTemp);
                    osw.flush();
                }else if (message.message_bluetooth_write_bytes!=null){
                    byte[] bytes=message.message_bluetooth_write_bytes;
                    if (message.isMessageEndAutoAddNewLine){
                        byte[] newLineBytes;
                        // The newline is encoded in the same charset as text; "\n" is a single
                        // 0x0A byte in both, so a 5-byte payload becomes 6 bytes.
                        if (XTempData.isBluetoothUseUTF8){
                            newLineBytes = XStringUtils.stringToBytes("\n");
                        }else{
                            newLineBytes = XStringUtils.stringToBytesGBK("\n");
                        }
                        bytes=XStringUtils.byteMerger(bytes, newLineBytes);
                    }
                    os.write(bytes);
                    os.flush();
                }else if (message.message_bluetooth_write_chars!=null){
                    OutputStreamWriter osw = new OutputStreamWriter(os, XTempData.isBluetoothUseUTF8?"UTF-8":"GBK");
                    osw.write(message.message_bluetooth_write_chars);
                    osw.flush();
                }else{
                    L.sdk("---写入蓝牙消息内容为空");
                    // An empty message returns here with neither a success nor a failure callback.
                    return;
                }
                if (listener!=null)listener.notifyWriteBluetoothDeviceSucceed(deviceName,deviceAddress,message);
            } catch (Exception e) {
                L.sdk("bluetoothSocket 写入错误");
                L.sdk(e);
                // The field is cleared before the close, so the reader thread's catch sees a
                // different socket and exits quietly, leaving this path to send the only
                // disconnect callback; the next connect then creates a new socket.
                BluetoothSocket failedSocket=socket;
                socket=null;
                if (failedSocket!=null){
                    try {
                        failedSocket.close();
                    } catch (IOException e1) {
                        L.sdk(e1);
                    }
                }
                if(listener!=null){
                    listener.notifyWriteBluetoothDeviceFailed(deviceName,deviceAddress,0,"蓝牙设备断连",message);
                    listener.notifyDisconnectedBluetoothDevice(deviceName,deviceAddress);
                }
            }
        }else {
            if(listener!=null)listener.notifyWriteBluetoothDeviceFailed(deviceName,deviceAddress,0,"蓝牙设备断连",message);
        }
    }

    // Same contract as getOutputStream: null plus cleared flags when no connected socket can give
    // a stream.
    private InputStream getInputStream1() {
        if (socket != null && socket.isConnected()) {
            try {
                return socket.getInputStream();
            } catch (IOException e) {
                L.sdk(e);
                isListenReceiveServerSendMsg=false;
                isCurrentConnected=false;
                isCurrentConnecting=false;
            }
        }
        isListenReceiveServerSendMsg=false;
        isCurrentConnected=false;
        isCurrentConnecting=false;
        return null;
    }

    // Read chunk size: each read delivers at most 1024 bytes, so a longer transmission reaches the
    // listener as several messages.
    private byte[] bmsg = new byte[1024];
    StringBuilder sb_allMsg = new StringBuilder();
    private int len=-1;
    // Called at the start of every connect attempt.
    private void clean_sb_allMsg() {
        sb_allMsg.setLength(0);
    }

    // The flag check-and-set starts at most one reader until the flag is cleared. readSocket
    // records which socket this thread serves, so a failure can tell whether the field has since
    // moved on. The outer loop fetches the stream again while the flag stays true; the inner loop
    // forwards each chunk as a separate decoded string.
    private void receiveServerMsg() {
        if (isListenReceiveServerSendMsg) return;
        isListenReceiveServerSendMsg=true;
        L.sdk("开启线程,接收蓝牙设备数据,deviceName="+deviceName);
        final BluetoothSocket readSocket=socket;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (isListenReceiveServerSendMsg) {
                        InputStream in = getInputStream1();
                        if (in==null){
                            L.sdk("InputStream in=null,bluetoothSocket 已断开");
                            isListenReceiveServerSendMsg=false;
                            isCurrentConnected=false;
                            isCurrentConnecting=false;
                            if(listener!=null)listener.notifyDisconnectedBluetoothDevice(deviceName,deviceAddress);
                            break;
                        }
                        // read() blocks until data arrives; -1 means end of stream and ends the
                        // inner loop, after which the outer loop checks the flag and the stream
                        // again.
                        while ((len = in.read(bmsg)) != -1) {
                            String message = new String(bmsg, 0, len, XTempData.isBluetoothUseUTF8?"UTF-8":"GBK");
                            Log.d("aaaa", "接收蓝牙设备数据,len=" + len + ", "+message+",deviceName="+deviceName);
                            if (listener!=null)listener.notifyReceiveBluetoothDeviceMessage(deviceName,deviceAddress,message);
                        }
                    }
                } catch (Exception e) {
                    L.sdk("---接收蓝牙设备信息断开,deviceName="+deviceName);
                    L.sdk(e);
                    // If the field now holds another socket or null, set by a close, a failed
                    // write or a new connect, this reader belongs to an old link and leaves
                    // without touching the new link's flags or sending a callback.
                    if (socket!=readSocket) return;
                    isListenReceiveServerSendMsg=false;
                    isCurrentConnected=false;
                    isCurrentConnecting=false;
                    // Clearing the field makes the next connect call create a fresh socket.
                    socket=null;
                    if(listener!=null)listener.notifyDisconnectedBluetoothDevice(deviceName,deviceAddress);
                }
            }
        }).start();
    }

    // Takes a profile constant such as BluetoothProfile.A2DP or BluetoothProfile.HEADSET; the
    // proxy arrives later through mProfileListener, and until then the A2DP and headset methods do
    // nothing.
    public void enableProfilesProxy(int ProfilesProxy) {
        this.myBluetoothAdapter.getProfileProxy(applicationContext,mProfileListener,ProfilesProxy);
    }

    // Releases whichever proxies are held, each under its own profile constant.
    public void closeProfilesProxy() {
        if (mBluetoothHeadset != null) myBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, mBluetoothHeadset);
        if (mBluetoothA2dp != null) myBluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, mBluetoothA2dp);
    }

    // Stores each proxy by profile type and ignores every other profile.
    private BluetoothProfile.ServiceListener mProfileListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == BluetoothProfile.HEADSET) mBluetoothHeadset = (BluetoothHeadset) proxy;
            else if (profile == BluetoothProfile.A2DP) mBluetoothA2dp = (BluetoothA2dp) proxy;
        }

        @Override
        public void onServiceDisconnected(int profile) {
            if (profile == BluetoothProfile.HEADSET) mBluetoothHeadset = null;
            else if (profile == BluetoothProfile.A2DP) mBluetoothA2dp = null;
        }
    };

    /**
     * 设置设备的连接优先级
     *
     * @param device   要设置的设备
     * @param Priority 优先级，如 100 或 0
     */
    private void setPriority(BluetoothDevice device, int Priority) {
        if (mBluetoothA2dp != null) {
            try {
                Method connect = BluetoothA2dp.class.getMethod("setPriority", BluetoothDevice.class, int.class);
                connect.invoke(mBluetoothA2dp, device, Priority);
            } catch (Exception e) {
                L.sdk(e);
            }
        } else if (mBluetoothHeadset != null) {
            try {
                Method connect = BluetoothHeadset.class.getMethod("setPriority", BluetoothDevice.class, int.class);
                connect.invoke(mBluetoothHeadset, device, Priority);
            } catch (Exception e) {
                L.sdk(e);
            }
        }
    }

    /**
     * 连接蓝牙
     */
    public void connectA2DPorHEADSET(BluetoothDevice device) {
        //先设置这个设备的优先级为最大
        try {
            // The priority is raised before the connect attempt; if the reflective connect throws,
            // the catch lowers it back to 0.
            setPriority(device, 100);
            if (mBluetoothA2dp != null) {
                Method connect = BluetoothA2dp.class.getMethod("connect", BluetoothDevice.class);
                connect.invoke(mBluetoothA2dp, device);
            } else if (mBluetoothHeadset != null) {
                Method connect = BluetoothHeadset.class.getMethod("connect", BluetoothDevice.class);
                connect.invoke(mBluetoothHeadset, device);
            }
        } catch (Exception e) {
            setPriority(device, 0);
            L.sdk(e);
        }
    }
    
    // Lowers the priority first, then disconnects through the A2DP proxy, or the headset proxy if
    // there is no A2DP proxy.
    private void disConnectA2dp(BluetoothDevice device) {
        setPriority(device, 0);
        try {
            if (mBluetoothA2dp != null) {
                Method connect = BluetoothA2dp.class.getMethod("disconnect", BluetoothDevice.class);
                connect.invoke(mBluetoothA2dp, device);
            } else if (mBluetoothHeadset != null) {
                Method connect = BluetoothHeadset.class.getMethod("disconnect", BluetoothDevice.class);
                connect.invoke(mBluetoothHeadset, device);
            }
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    // Returns a new array of bt1 followed by bt2, so 3 bytes plus 2 bytes give a 5-byte array; a
    // null argument throws NullPointerException.
    private byte[] byteMerger(byte[] bt1, byte[] bt2){
        byte[] bt3 = new byte[bt1.length+bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }
    // Decodes with the platform default charset, not the UTF-8/GBK choice used for socket traffic;
    // null input gives null.
    private String byte2String(byte[] bytes){
        if (bytes == null) return null;
        return new String(bytes);
    }
}
