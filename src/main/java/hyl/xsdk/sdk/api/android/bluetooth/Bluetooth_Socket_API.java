/*
 * Keeps one shared RFCOMM socket to a remote Bluetooth device, connects it on a background thread
 * with one retry, and reports progress as broadcast Intents whose Serializable extras are keyed
 * "0", "1" and so on. After a successful connect, a reader thread decodes incoming bytes as UTF-8
 * text and broadcasts each chunk. Every write method rejects calls while a connect is running and
 * starts a reconnect when no output stream is available. The socket and three state flags are
 * shared by the connect, read, write and close paths. The class also drives A2DP and headset
 * profile proxies through reflection, and turns a Bitmap into a banded dot-raster byte stream for
 * printers.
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
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.ParcelUuid;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XBitmapUtils;
import hyl.xsdk.sdk.api.operation.base.XTempData;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Lint's Bluetooth permission check is suppressed for the whole class, so callers must hold the
 * needed runtime permissions before calling into it.
 */
@SuppressLint("MissingPermission")
public class Bluetooth_Socket_API {

    /**
     * Action for broadcasts carrying text from the remote side and the reader thread's start and
     * stop notices; the string is in extra "0".
     */
    public static final String Bluetooth_Receive_Server_message = "Bluetooth_Receive_Server_message";

    /**
     * Action for connection-state broadcasts; extra "0" holds one of the three int codes below,
     * boxed as an Integer.
     */
    public static final String Broadcast_Action_Bluetooth_ConnectDevice_STATE = "Broadcast_Action_Bluetooth_ConnectDevice_STATE";
    public static final int Bluetooth_ConnectDevice_STATE_SUCCESS = 0;
    public static final int Bluetooth_ConnectDevice_STATE_FAIL = 1;
    public static final int Bluetooth_ConnectDevice_STATE_CONNECTING = 2;


    public static final String SP_Bluetooth_Device_Socket_0 = "SP_Bluetooth_Device_Socket_0";
    public static final String SP_Bluetooth_Device_Socket_1 = "SP_Bluetooth_Device_Socket_1";


    public static final String BroadcastReceiver_notifyStartScanDevice_by_Service = "BroadcastReceiver_notifyStartScanDevice_by_Service";
    public static final String BroadcastReceiver_notifyStopScanDevice_by_Service = "BroadcastReceiver_notifyStopScanDevice_by_Service";
    public static final String BroadcastReceiver_scan_bluetooth_device1_by_Service = "BroadcastReceiver_scan_bluetooth_device1_by_Service";
    public static final String BroadcastReceiver_connect_bluetooth_device1_by_Service = "BroadcastReceiver_connect_bluetooth_device1_by_Service";
    public static final String BroadcastReceiver_scan_bluetooth_device2_by_Service = "BroadcastReceiver_scan_bluetooth_device2_by_Service";
    public static final String BroadcastReceiver_connect_bluetooth_device2_by_Service = "BroadcastReceiver_connect_bluetooth_device2_by_Service";
    public static final String BroadcastReceiver_disconnect_bluetooth_device1 = "BroadcastReceiver_disconnect_bluetooth_device1";
    public static final String BroadcastReceiver_disconnect_bluetooth_device2 = "BroadcastReceiver_disconnect_bluetooth_device2";


    /**
     * Null when the device has no Bluetooth hardware; scanDevice checks for that case before use.
     */
    public BluetoothAdapter myBluetoothAdapter;

    /**
     * Set true only after socket.connect() returns, and cleared on every failure path and by
     * closeBluetoothSocket.
     */
    public boolean isCurrentConnected;
    /**
     * Volatile because the connect thread writes it while the caller's thread reads it in each
     * write method, and it doubles as the guard against starting a second connect thread.
     */
    public volatile boolean isCurrentConnecting;
    /**
     * The single socket shared by all connect, read, write and close paths; a connect to a
     * different device address replaces it.
     */
    public BluetoothSocket socket;
    /**
     * Gates the reader loop and stops a second reader thread from starting; clearing it makes the
     * loop exit at its next check.
     */
    private boolean isListenReceiveServerSendMsg;
    public BluetoothHeadset mBluetoothHeadset;
    public BluetoothA2dp mBluetoothA2dp;


    /**
     * Application context captured on the first getInstance call and used for every broadcast.
     */
    private static Context context;
    private static Bluetooth_Socket_API bluetooth_Socket_api;

    /**
     * Bound to the Looper of the thread that builds the singleton, so the first getInstance call
     * must come from a thread that has a Looper; stopScanDevice runs on that thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Posted by scanDevice; it cancels discovery only when discovery is still running, so a late
     * or duplicate post does nothing.
     */
    private Runnable stopScanDevice = new Runnable() {
        @Override
        public void run() {
            L.sdk("执行停止扫描.");
            if (myBluetoothAdapter.isDiscovering()) {
                myBluetoothAdapter.cancelDiscovery();
            }
        }
    };

    private Bluetooth_Socket_API() {
        initBluetoothAdapter();
    }

    /**
     * The first call fixes both the application context and the instance; later mContext arguments
     * are ignored.
     */
    public static Bluetooth_Socket_API getInstance(Context mContext) {
        if (context == null) {
            context = mContext.getApplicationContext();
        }
        if (bluetooth_Socket_api == null) {
            bluetooth_Socket_api = new Bluetooth_Socket_API();
        }
        return bluetooth_Socket_api;
    }

    /**
     * Each value becomes an extra keyed by its index as a string, e.g. (ctx, action, 2) sends an
     * Intent with extra "0" = Integer 2, and receivers read it with getSerializableExtra("0").
     */
    public void sendBroadcastSerializable(Context context, String filter, Serializable... serializables) {
        Intent it = new Intent(filter);
        for (int i = 0; i < serializables.length; i++) {
            it.putExtra("" + i, serializables[i]);
        }
        context.sendBroadcast(it);
    }

    private void initBluetoothAdapter() {
        L.sdk("初始化蓝牙BluetoothAdapter");
        if (myBluetoothAdapter == null) {
            myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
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
     * Only one connect thread runs at a time: the method is synchronized and checks
     * isCurrentConnecting, and it does nothing when socket is null. The thread broadcasts
     * CONNECTING, tries connect(), and on any exception retries once on the same socket object; a
     * second failure broadcasts FAIL. On success it broadcasts SUCCESS and starts the reader
     * thread.
     */
    private synchronized void connectSocket_by_reconnect_Once() {
        if (socket != null && !isCurrentConnecting) {
            // Set before the thread starts so that a call arriving in the meantime sees the guard
            // and returns.
            isCurrentConnecting = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        isCurrentConnecting = true;
                        isCurrentConnected = false;
                        // Cleared so that receiveServerMsg starts a fresh reader after this
                        // connect; any older reader loop also leaves at its next flag check.
                        isListenReceiveServerSendMsg = false;

                        sendBroadcastSerializable(context, Broadcast_Action_Bluetooth_ConnectDevice_STATE, Bluetooth_ConnectDevice_STATE_CONNECTING);
                        Thread.sleep(100);
                        socket.connect();
                        L.sdk("---socket 连接成功");
                        isCurrentConnecting = false;
                        isCurrentConnected = true;
                        sendBroadcastSerializable(context, Broadcast_Action_Bluetooth_ConnectDevice_STATE, Bluetooth_ConnectDevice_STATE_SUCCESS);
                        // The reader starts only after SUCCESS has been broadcast; an exception
                        // thrown here also falls into the retry branch below.
                        receiveServerMsg();
                    } catch (Exception e) {
                        L.sdk("第一次connect超时...");
                        L.sdk(e);
                        L.sdk("重连一次...");
                        try {
                            Thread.sleep(100);
                            socket.connect();
                            L.sdk("---socket 重连成功");
                            isCurrentConnecting = false;
                            isCurrentConnected = true;
                            sendBroadcastSerializable(context, Broadcast_Action_Bluetooth_ConnectDevice_STATE, Bluetooth_ConnectDevice_STATE_SUCCESS);
                            receiveServerMsg();
                        } catch (Exception e1) {
                            L.sdk(e1);
                            isListenReceiveServerSendMsg = false;
                            isCurrentConnecting = false;
                            isCurrentConnected = false;
                            // isCurrentConnecting is reset only here on the failure path, so
                            // writes stay rejected through both attempts.
                            sendBroadcastSerializable(context, Broadcast_Action_Bluetooth_ConnectDevice_STATE, Bluetooth_ConnectDevice_STATE_FAIL);
                        }
                    }
                }
            }).start();
        }
    }

    public boolean isEnableBluetooth() {
        L.sdk("检查是否开启蓝牙...");
        return myBluetoothAdapter.isEnabled();
    }

    /**
     * The result of enable() is not checked, and the adapter may still be off right after this
     * returns.
     */
    public void enableBluetooth() {
        L.sdk("执行开启蓝牙...");
        if (isSupportBluetooth() && !isEnableBluetooth()) {
            myBluetoothAdapter.enable();
        }
    }


    /**
     * With enable=true, discovery starts only when the adapter is on and not already discovering;
     * the shared scan list is cleared first, and a positive period schedules the stop. With
     * enable=false, any pending stop is replaced by one posted after scanPeriodMill_When_start.
     * Example: scanDevice(true, 12000) scans and cancels after 12 s; scanDevice(false, 0) cancels
     * on the Handler's next turn. With enable=true and a period of 0 or less, discovery is never
     * stopped from here.
     */
    public void scanDevice(boolean enable, long scanPeriodMill_When_start) {
        if (myBluetoothAdapter == null) {
            L.sdk("BluetoothAdapter=null");
            return;
        }
        if (enable) {
            if (myBluetoothAdapter.isEnabled() && !myBluetoothAdapter.isDiscovering()) {
                L.sdk("执行蓝牙扫描.");
                XTempData.scanBluetoothDeviceList.clear();
                if (scanPeriodMill_When_start > 0) {
                    mHandler.postDelayed(stopScanDevice, scanPeriodMill_When_start);
                }
                myBluetoothAdapter.startDiscovery();
            }
        } else {
            L.sdk("主动终止蓝牙扫描...");
            // Removing the pending runnable first keeps at most one stop queued from this class.
            mHandler.removeCallbacks(stopScanDevice);
            mHandler.postDelayed(stopScanDevice, scanPeriodMill_When_start);
        }
    }


    /**
     * Calls createBond reflectively, and only for a device with BOND_NONE; it returns false when
     * the device is already bonding or bonded, or when the reflective call throws.
     */
    public boolean createBond(BluetoothDevice btDev) {
        try {
            if (btDev.getBondState() == BluetoothDevice.BOND_NONE) {
                Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
                Boolean returnValue = (Boolean) createBondMethod.invoke(btDev);
                return returnValue.booleanValue();
            }
        } catch (Exception e) {
            L.sdk(e);
        }
        return false;
    }


    /**
     * getRemoteDevice throws IllegalArgumentException for a malformed address string.
     */
    public BluetoothDevice getBluetoothDeviceByAddress(String address) {
        return myBluetoothAdapter.getRemoteDevice(address);
    }

    public void connectDeviceByBluetoothSocket_SPPUUID(String address) {
        BluetoothDevice device = getBluetoothDeviceByAddress(address);
        connectDeviceByBluetoothSocket_SPPUUID(device);
    }

    public void connectDeviceByBluetoothSocket_SPPUUID(BluetoothDevice device) {
        // The standard Serial Port Profile service UUID.
        connectDeviceByBluetoothSocket_SPPUUID(device, "00001101-0000-1000-8000-00805f9b34fb");
    }


    /**
     * UUID.fromString throws on a malformed string before any state changes. There are three
     * cases: with no socket, a new one is created and connected. For the same device address,
     * nothing happens if the socket is already connected, otherwise the existing socket is
     * reconnected. For a different address or an unknown remote device, the old socket is closed
     * and replaced. If socket creation throws, FAIL is broadcast, and when socket is left null the
     * following connect call returns without starting a thread.
     */
    public void connectDeviceByBluetoothSocket_SPPUUID(BluetoothDevice device, String uuidForSoc) {
        UUID uuid = UUID.fromString(uuidForSoc);
        if (socket == null) {
            L.sdk("socket=null,create new socket.");
            try {
                socket = device.createRfcommSocketToServiceRecord(uuid);
            } catch (Exception e) {
                L.sdk(e);
                isListenReceiveServerSendMsg = false;
                isCurrentConnected = false;
                sendBroadcastSerializable(context, Broadcast_Action_Bluetooth_ConnectDevice_STATE, Bluetooth_ConnectDevice_STATE_FAIL);
            }
            connectSocket_by_reconnect_Once();
        } else {
            L.sdk("socket!=null,判断是否原来的device");
            BluetoothDevice oldDevice = socket.getRemoteDevice();
            if (oldDevice != null) {
                // Devices are matched by address string, so a different BluetoothDevice object for
                // the same address counts as the same device.
                if (oldDevice.getAddress().equals(device.getAddress())) {
                    L.sdk("是原来的device");
                    if (socket.isConnected()) {
                        L.sdk("这个socket曾经已连接.");
                    } else {
                        connectSocket_by_reconnect_Once();
                    }
                } else {
                    closeBluetoothSocket();
                    try {
                        socket = device.createRfcommSocketToServiceRecord(uuid);
                    } catch (IOException e) {
                        L.sdk(e);
                        isListenReceiveServerSendMsg = false;
                        isCurrentConnected = false;
                        sendBroadcastSerializable(context, Broadcast_Action_Bluetooth_ConnectDevice_STATE, Bluetooth_ConnectDevice_STATE_FAIL);
                    }
                    connectSocket_by_reconnect_Once();
                }
            } else {
                L.sdk("oldDevice=null");
                closeBluetoothSocket();
                try {
                    socket = device.createRfcommSocketToServiceRecord(uuid);
                } catch (IOException e) {
                    L.sdk(e);
                    isListenReceiveServerSendMsg = false;
                    isCurrentConnected = false;
                    sendBroadcastSerializable(context, Broadcast_Action_Bluetooth_ConnectDevice_STATE, Bluetooth_ConnectDevice_STATE_FAIL);
                }
                connectSocket_by_reconnect_Once();
            }
        }

    }

    /**
     * Opens the socket through the reflective createRfcommSocket(int) on a fixed channel instead
     * of a service UUID; the replacement rules match the UUID variant. For the same device,
     * though, connectSocket_by_reconnect_Once is called whether or not the socket reports
     * connected.
     */
    public void connectDeviceByBluetoothSocket_NoSPPUUID(BluetoothDevice device) {
        if (socket == null) {
            L.sdk("socket=null,create new socket.");
            //[不支持SSP协议的蓝牙设备]
            try {
                // port=1
                socket = (BluetoothSocket) device.getClass().getMethod("createRfcommSocket", new Class[]{int.class}).invoke(device, 1);
            } catch (Exception e) {
                L.sdk(e);
                isListenReceiveServerSendMsg = false;
                isCurrentConnected = false;
                sendBroadcastSerializable(context, Broadcast_Action_Bluetooth_ConnectDevice_STATE, Bluetooth_ConnectDevice_STATE_FAIL);
            }
            connectSocket_by_reconnect_Once();
        } else {
            L.sdk("socket!=null,判断是否原来的device");
            BluetoothDevice oldDevice = socket.getRemoteDevice();
            if (oldDevice != null) {
                if (oldDevice.getAddress().equals(device.getAddress())) {
                    L.sdk("是原来的device");
                    if (socket.isConnected()) {
                        L.sdk("这个socket曾经已连接.");
                    }
                    connectSocket_by_reconnect_Once();
                } else {
                    closeBluetoothSocket();
                    //[不支持SSP协议的蓝牙设备]
                    try {
                        socket = (BluetoothSocket) device.getClass().getMethod("createRfcommSocket", new Class[]{int.class}).invoke(device, 1);
                    } catch (Exception e) {
                        L.sdk(e);
                        isListenReceiveServerSendMsg = false;
                        isCurrentConnected = false;
                        sendBroadcastSerializable(context, Broadcast_Action_Bluetooth_ConnectDevice_STATE, Bluetooth_ConnectDevice_STATE_FAIL);
                    }
                    connectSocket_by_reconnect_Once();
                }
            } else {
                L.sdk("oldDevice=null");
                closeBluetoothSocket();
                try {
                    socket = (BluetoothSocket) device.getClass().getMethod("createRfcommSocket", new Class[]{int.class}).invoke(device, 1);
                } catch (Exception e) {
                    L.sdk(e);
                    isListenReceiveServerSendMsg = false;
                    isCurrentConnected = false;
                    sendBroadcastSerializable(context, Broadcast_Action_Bluetooth_ConnectDevice_STATE, Bluetooth_ConnectDevice_STATE_FAIL);
                }
                connectSocket_by_reconnect_Once();
            }
        }
    }


    /**
     * Clears all state flags first, so the reader loop stops at its next check. A connected
     * socket is closed after a short pause; an unconnected one is closed at once. If close throws, the exception is
     * logged and socket keeps its old value.
     */
    public void closeBluetoothSocket() {
        try {
            // Clearing isCurrentConnecting here also lifts the guard in
            // connectSocket_by_reconnect_Once, so the next connect request can start a thread at
            // once.
            isListenReceiveServerSendMsg = false;
            isCurrentConnected = false;
            isCurrentConnecting = false;
            if (socket != null) {
                if (socket.isConnected()) {
                    Thread.sleep(100);
                    socket.close();
                    socket = null;
                } else {
                    socket.close();
                    socket = null;
                }
            }
        } catch (Exception e) {
            L.sdk(e);
        }
    }


    /**
     * Creates an insecure socket with a random UUID only to reach its remote device, then logs the
     * UUIDs that getUuids() reports for it; that array can be null, in which case nothing is
     * logged.
     */
    public void getUuids(BluetoothDevice device) {
        try {
            BluetoothSocket socket = device.createInsecureRfcommSocketToServiceRecord(UUID.randomUUID());
            BluetoothDevice oldDevice = socket.getRemoteDevice();
            ParcelUuid[] uuids = oldDevice.getUuids();
            if (uuids != null) {
                for (int i = 0; i < uuids.length; i++) {
                    L.sdk("---uuid=" + uuids[i]);
                }
            }
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    /**
     * Returns null both when there is no connected socket and when getOutputStream throws; only
     * the throwing case clears the flags and broadcasts FAIL. Callers treat null as the cue to
     * reconnect.
     */
    private OutputStream getOutputStream() {
        if (socket != null && socket.isConnected()) {
            try {
                return socket.getOutputStream();
            } catch (IOException e) {
                L.sdk(e);
                isListenReceiveServerSendMsg = false;
                isCurrentConnected = false;
                sendBroadcastSerializable(context, Broadcast_Action_Bluetooth_ConnectDevice_STATE, Bluetooth_ConnectDevice_STATE_FAIL);
                return null;
            }
        } else {
            return null;
        }
    }


    public void writeStringForPrinter(String message) {
        if (message == null) {
            L.sdk("message=null");
            return;
        }
        // Messages sent during a connect are dropped, not queued.
        if (isCurrentConnecting) {
            L.sdk("正在重新连接中");
            return;
        }
        byte[] bytes = message.getBytes();
        if (bytes.length % 2 != 0) {
            byte[] empty = new byte[1];
            bytes = byteMerger(bytes, empty);
            message = byte2String(bytes);
        }
        OutputStream os = getOutputStream();
        if (os == null) {
            L.sdk("OutputStream os=null");
            L.sdk("bluetoothSocket 已断开,正在重连...");
            // The message that triggered the reconnect is not resent once the socket comes back.
            connectSocket_by_reconnect_Once();
        } else {
            L.sdk("开始写入...");
            try {
                // The writer is flushed but not closed, so the socket's output stream stays open
                // for later writes.
                OutputStreamWriter writer = new OutputStreamWriter(os, "GBK");
                writer.write(message);
                writer.flush();
            } catch (Exception e) {
                L.sdk(e);
                L.sdk("bluetoothSocket 已断开,正在重连...");
                connectSocket_by_reconnect_Once();
            }
        }
    }


    /**
     * Byte form of the printer write: odd-length input gets one zero byte appended, e.g. 5 bytes
     * become 6 ending in 0; even-length input is sent unchanged.
     */
    public void writeBytesForPrinter(byte[] bytes) {
        if (bytes == null) {
            L.sdk("bytes=null");
            return;
        }
        if (isCurrentConnecting) {
            L.sdk("正在重新连接中");
            return;
        }
        if (bytes.length % 2 != 0) {
            byte[] empty = new byte[1];
            bytes = byteMerger(bytes, empty);
        }
        OutputStream os = getOutputStream();
        if (os == null) {
            L.sdk("OutputStream os=null");
            L.sdk("bluetoothSocket 已断开,正在重连...");
            connectSocket_by_reconnect_Once();
        } else {
            L.sdk("开始写入...");
            try {
                os.write(bytes);
                os.flush();
            } catch (Exception e) {
                L.sdk(e);
                L.sdk("bluetoothSocket 已断开,正在重连...");
                connectSocket_by_reconnect_Once();
            }
        }
    }

    /**
     * Encodes the chars as GBK with no padding, using the same reject-while-connecting and
     * reconnect-on-failure rules as the other writers.
     */
    public void writeChars_gbk(char[] cbuf) {
        if (cbuf == null) {
            L.sdk("cbuf=null");
            return;
        }
        if (isCurrentConnecting) {
            L.sdk("正在重新连接中");
            return;
        }
        OutputStream os = getOutputStream();
        if (os == null) {
            L.sdk("OutputStream os=null");
            L.sdk("bluetoothSocket 已断开,正在重连...");
            connectSocket_by_reconnect_Once();
        } else {
            L.sdk("开始写入...");
            try {
                OutputStreamWriter writer = new OutputStreamWriter(os, "GBK");
                writer.write(cbuf);
                writer.flush();
            } catch (Exception e) {
                L.sdk(e);
                L.sdk("bluetoothSocket 已断开,正在重连...");
                connectSocket_by_reconnect_Once();
            }
        }
    }


    /**
     * Sends the bytes exactly as given, with no padding.
     */
    public void writeBytes(byte[] bytes) {
        if (bytes == null) {
            L.sdk("bytes=null");
            return;
        }
        if (isCurrentConnecting) {
            L.sdk("正在重新连接中");
            return;
        }
        OutputStream os = getOutputStream();
        if (os == null) {
            L.sdk("OutputStream os=null");
            L.sdk("bluetoothSocket 已断开,正在重连...");
            connectSocket_by_reconnect_Once();
        } else {
            L.sdk("开始写入...");
            try {
                os.write(bytes);
                os.flush();
            } catch (Exception e) {
                L.sdk(e);
                L.sdk("bluetoothSocket 已断开,正在重连...");
                connectSocket_by_reconnect_Once();
            }
        }
    }

    /**
     * Sends the text as UTF-8 with no padding; a write failure starts a reconnect.
     */
    public void writeString_utf8(String message) {
        if (message == null) {
            L.sdk("message=null");
            return;
        }
        if (isCurrentConnecting) {
            L.sdk("正在重新连接中");
            return;
        }
        OutputStream os = getOutputStream();

        if (os == null) {
            L.sdk("OutputStream os=null");
            L.sdk("bluetoothSocket 已断开,正在重连...");
            connectSocket_by_reconnect_Once();
        } else {
            L.sdk("开始写入...");
            try {
                OutputStreamWriter writer = new OutputStreamWriter(os, StandardCharsets.UTF_8);
                writer.write(message);
                writer.flush();
            } catch (Exception e) {
                L.sdk(e);
                L.sdk("bluetoothSocket 已断开,正在重连...");
                connectSocket_by_reconnect_Once();
            }
        }
    }

    /**
     * Appends x zero bytes before sending, e.g. ([1,2], 3) sends [1,2,0,0,0]; when x is 0 or
     * negative, the bytes go out unchanged.
     */
    public void writeBytesX(byte[] bytes, int x) {
        if (bytes == null) {
            L.sdk("bytes=null");
            return;
        }
        if (isCurrentConnecting) {
            L.sdk("正在重新连接中");
            return;
        }
        if (x > 0) {
            byte[] empty = new byte[x];
            bytes = byteMerger(bytes, empty);
        }
        OutputStream os = getOutputStream();

        if (os == null) {
            L.sdk("OutputStream os=null");
            L.sdk("bluetoothSocket 已断开,正在重连...");
            connectSocket_by_reconnect_Once();
        } else {
            L.sdk("开始写入...");
            try {
                os.write(bytes);
                os.flush();
            } catch (Exception e) {
                L.sdk(e);
                L.sdk("bluetoothSocket 已断开,正在重连...");
                connectSocket_by_reconnect_Once();
            }
        }
    }

    /**
     * OutputStream.write(int) keeps only the low 8 bits, so 300 is sent as 44. This path does not
     * flush, and a write exception is only logged, with no reconnect.
     */
    public void writeInt(int... values) {
        if (isCurrentConnecting) {
            L.sdk("正在重新连接中");
            return;
        }
        OutputStream os = getOutputStream();
        if (os == null) {
            L.sdk("OutputStream os=null");
            L.sdk("bluetoothSocket 已断开,正在重连...");
            connectSocket_by_reconnect_Once();
        } else {
            try {
                for (int i = 0; i <= values.length - 1; i++) {
                    os.write(values[i]);
                }
            } catch (Exception e) {
                L.sdk(e);
            }
        }
    }


    /**
     * Each char goes out as its low 8 bits, e.g. 'A' (65) as 65 and U+4E2D as 0x2D. Null or empty
     * input writes nothing, but the stream is still looked up, so a missing stream still triggers
     * a reconnect.
     */
    public void writeChar(String chars) {
        if (isCurrentConnecting) {
            L.sdk("正在重新连接中");
            return;
        }
        OutputStream os = getOutputStream();
        if (os == null) {
            L.sdk("OutputStream os=null");
            L.sdk("bluetoothSocket 已断开,正在重连...");
            connectSocket_by_reconnect_Once();
        } else {
            try {
                if (chars != null && chars.length() > 0) {
                    for (int i = 0; i < chars.length(); i++) {
                        os.write(chars.charAt(i));
                    }
                }
            } catch (Exception e) {
                L.sdk(e);
            }
        }
    }

    /**
     * Read buffer and length, used only by the reader thread; each read returns at most 1024
     * bytes.
     */
    private byte[] bmsg = new byte[1024];
    private int len = -1;

    /**
     * Mirror of getOutputStream for the reader: null means no connected socket, and a thrown
     * IOException also clears the flags and broadcasts FAIL.
     */
    private InputStream getInputStream1() {
        if (socket != null && socket.isConnected()) {
            try {
                return socket.getInputStream();
            } catch (IOException e) {
                L.sdk(e);
                isListenReceiveServerSendMsg = false;
                isCurrentConnected = false;
                sendBroadcastSerializable(context, Broadcast_Action_Bluetooth_ConnectDevice_STATE, Bluetooth_ConnectDevice_STATE_FAIL);
                return null;
            }
        } else {
            return null;
        }
    }

    // 在后台线程中读取服务端数据,并以广播转发
    private void receiveServerMsg() {
        // The flag check and set keep at most one reader thread per connect;
        // connectSocket_by_reconnect_Once clears the flag beforehand so a new connect can start a
        // reader.
        if (!isListenReceiveServerSendMsg) {
            isListenReceiveServerSendMsg = true;
            L.sdk("开启线程,接收数据监听");
            sendBroadcastSerializable(context, Bluetooth_Receive_Server_message, "开启线程,接收数据监听");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The outer loop rechecks the flag each time the inner read loop ends on
                        // -1, then fetches the stream again.
                        while (true) {
                            if (isListenReceiveServerSendMsg) {
                                InputStream in = getInputStream1();
                                if (in == null) {
                                    L.sdk("InputStream in=null");
                                    L.sdk("bluetoothSocket 已断开");
                                    isListenReceiveServerSendMsg = false;
                                    break;
                                } else {
                                    // read blocks until data arrives; each chunk is decoded on its
                                    // own, e.g. a 5-byte read of "hello" broadcasts "hello" in
                                    // extra "0". Closing the socket makes read throw, which leads
                                    // to the catch below.
                                    while ((len = in.read(bmsg)) != -1) {
                                        String desc = new String(bmsg, 0, len, StandardCharsets.UTF_8);
                                        L.sdk("接收服务端数据,len=" + len + ", " + desc);
                                        sendBroadcastSerializable(context, Bluetooth_Receive_Server_message, desc);
                                    }
                                }
                            } else {
                                break;
                            }
                        }
                    } catch (Exception e) {
                        L.sdk(e);
                        isListenReceiveServerSendMsg = false;
                        isCurrentConnected = false;
                        // A read failure is reported as a connection failure, and the finally
                        // block still broadcasts the stop notice.
                        sendBroadcastSerializable(context, Broadcast_Action_Bluetooth_ConnectDevice_STATE, Bluetooth_ConnectDevice_STATE_FAIL);
                    } finally {
                        L.sdk("读取数据监听关闭");
                        sendBroadcastSerializable(context, Bluetooth_Receive_Server_message, "读取数据监听关闭");
                    }
                }
            }).start();
        }
    }


    /**
     * Stores whichever proxy the system delivers and drops it when that profile's service
     * disconnects; the A2DP and headset methods below use these fields.
     */
    private BluetoothProfile.ServiceListener mProfileListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == BluetoothProfile.HEADSET) {
                mBluetoothHeadset = (BluetoothHeadset) proxy;
            } else if (profile == BluetoothProfile.A2DP) {
                mBluetoothA2dp = (BluetoothA2dp) proxy;
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            if (profile == BluetoothProfile.HEADSET) {
                mBluetoothHeadset = null;
            } else if (profile == BluetoothProfile.A2DP) {
                mBluetoothA2dp = null;
            }
        }
    };

    /**
     * The proxy arrives later through mProfileListener, so methods that need it do nothing until
     * onServiceConnected has run.
     */
    public void enableProfilesProxy(int proxyType) {
        myBluetoothAdapter.getProfileProxy(context, mProfileListener, proxyType);
    }

    /**
     * Releases whichever of the two proxies is currently held.
     */
    public void closeProfilesProxy() {
        if (mBluetoothHeadset != null) {
            myBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET,
                    mBluetoothHeadset);
        }
        if (mBluetoothA2dp != null) {
            myBluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP,
                    mBluetoothA2dp);
        }
    }


    /**
     * Sets the device priority reflectively on the A2DP proxy when it is held, otherwise on the
     * headset proxy; failures are only logged.
     */
    private void setPriority(BluetoothDevice device, int priority) {
        if (mBluetoothA2dp != null) {
            try {
                Method makeMethod = BluetoothA2dp.class.getMethod("setPriority",
                        BluetoothDevice.class, int.class);
                makeMethod.invoke(mBluetoothA2dp, device, priority);
            } catch (Exception e) {
                L.sdk(e);
            }
        } else if (mBluetoothHeadset != null) {
            try {
                Method makeMethod = BluetoothHeadset.class.getMethod("setPriority",
                        BluetoothDevice.class, int.class);
                makeMethod.invoke(mBluetoothHeadset, device, priority);
            } catch (Exception e) {
                L.sdk(e);
            }
        }
    }


    /**
     * Raises the priority and then calls connect reflectively on A2DP, or on headset when A2DP is
     * not held; if any step throws, the priority is set back off.
     */
    public void connectA2DPorHEADSET(BluetoothDevice device) {
        try {
            setPriority(device, BluetoothProfile.PRIORITY_ON);
            if (mBluetoothA2dp != null) {
                Method connectMethod = BluetoothA2dp.class.getMethod("connect",
                        BluetoothDevice.class);
                connectMethod.invoke(mBluetoothA2dp, device);
            } else if (mBluetoothHeadset != null) {
                Method connectMethod = BluetoothHeadset.class.getMethod("connect",
                        BluetoothDevice.class);
                connectMethod.invoke(mBluetoothHeadset, device);
            }
        } catch (Exception e) {
            setPriority(device, BluetoothProfile.PRIORITY_OFF);
            L.sdk(e);
        }
    }

    /**
     * Lowers the priority first, then calls disconnect reflectively, with the same
     * A2DP-before-headset preference.
     */
    private void disConnectA2dp(BluetoothDevice device) {
        setPriority(device, BluetoothProfile.PRIORITY_OFF);
        try {
            if (mBluetoothA2dp != null) {
                Method disconnectMethod = BluetoothA2dp.class.getMethod("disconnect",
                        BluetoothDevice.class);
                disconnectMethod.invoke(mBluetoothA2dp, device);
            } else if (mBluetoothHeadset != null) {
                Method disconnectMethod = BluetoothHeadset.class.getMethod("disconnect",
                        BluetoothDevice.class);
                disconnectMethod.invoke(mBluetoothHeadset, device);
            }
        } catch (Exception e) {
            L.sdk(e);
        }
    }


    /**
     * Concatenation, e.g. [1,2] and [0] give [1,2,0].
     */
    private byte[] byteMerger(byte[] bt1, byte[] bt2) { //合并数组

        byte[] bt3 = new byte[bt1.length + bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;

    }

    /**
     * Decodes with the platform default charset; null input returns null.
     */
    private String byte2String(byte[] byte1) {
        if (byte1 == null) {
            return null;
        }
        String text = new String(byte1);
        return text;
    }


    /**
     * Passes the bitmap to XBitmapUtils.compressBitmap with 240, 240 and RGB_565, converts it to
     * raster bytes and sends them through the padding printer write.
     */
    public void printBitmapForPrinter(Bitmap bitmap) {
        bitmap = XBitmapUtils.compressBitmap(bitmap, 240, 240, Bitmap.Config.RGB_565);
        byte[] bytes = draw2PxPoint(bitmap);
        writeBytesForPrinter(bytes);
    }

    private byte[] draw2PxPoint(Bitmap bmp) {
        // Sizing: 240x240 needs 3 header bytes plus 10 bands of 5 + 3*240 + 1 = 726 bytes, i.e.
        // 7263, within 240*240/8 + 1000 = 8200. Unused tail bytes stay 0 and are sent too.
        byte[] bytes = new byte[(bmp.getWidth() * bmp.getHeight() / 8) + 1000];//容器
        int i = 0;
        sendBitmap(bytes, i++, 27 & 0xFF);//初始指令
        sendBitmap(bytes, i++, 51 & 0xFF);
        sendBitmap(bytes, i++, 0 & 0xFF);
        //下标i=3 开始打印 图像数据
        for (int row = 0; row < bmp.getHeight() / 24.0F; row++) { //分成N行
            sendBitmap(bytes, i++, 27 & 0xFF);
            sendBitmap(bytes, i++, 42 & 0xFF);
            sendBitmap(bytes, i++, 33 & 0xFF);
            // Width as a low byte then a high byte, e.g. 240 gives 240, 0 and 300 gives 44, 1.
            sendBitmap(bytes, i++, bmp.getWidth() % 256);
            sendBitmap(bytes, i++, bmp.getWidth() / 256);
            for (int col = 0; col < bmp.getWidth(); col++) { //按小格子（一共 bmp.getWidth()个格子）打印
                // Three bytes per column cover its 24 rows; byte b holds rows row*24 + b*8 through
                // + 7.
                for (int b = 0; b < 3; b++) {
                    for (int p = 0; p < 8; p++) {
                        // Each step computes bytes[i]*2 + pixel, so the first (top) pixel ends in
                        // bit 7. Example bits 1,0,0,0,0,0,0,1 go 1, 2, 4, 8, 16, 32, 64, 129,
                        // giving 0x81.
                        bytes[i] = (byte) (bytes[i] + (px2Byte(col, row * 24 + b * 8 + p, bmp) + bytes[i]));
                    }
                    ++i;//一格小格子表示一个字节，准备下一个  24格子时换行。
                }
            }
            sendBitmap(bytes, i++, 0x0A & 0xFF);
        }
        return bytes;
    }

    /**
     * Stores the low 8 bits of data at idx; the caller advances the index.
     */
    private void sendBitmap(byte[] bytes, int idx, int data) {
        bytes[idx] = (byte) data;
    }

    /**
     * Returns 1 for a dark pixel and 0 for a light or out-of-bounds one; alpha is ignored.
     * Example: 0xFF808080 gives gray 128, which is not below 128, so it is 0.
     */
    private byte px2Byte(int x, int y, Bitmap bit) {
        if (x < bit.getWidth() && y < bit.getHeight()) {
            byte b;

            int pixel = bit.getPixel(x, y);
            int red = (pixel & 0x00ff0000) >> 16;       // 取高两位
            int green = (pixel & 0x0000ff00) >> 8;      // 取中两位
            int blue = pixel & 0x000000ff;              // 取低两位
            int gray = RGB2Gray(red, green, blue);
            if (gray < 128) { //黑色
                b = 1;
            } else {          //白色
                b = 0;
            }
            return b;
        }
        return 0;
    }

    /**
     * The weights sum to 1 and the result is truncated, so (255,0,0) gives 76.245 and becomes 76,
     * and (255,255,255) gives 255.
     */
    private int RGB2Gray(int r, int g, int b) {
        int gray = (int) (0.29900 * r + 0.58700 * g + 0.11400 * b);  //灰度转化公式
        return gray;
    }


}
