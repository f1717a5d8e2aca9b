/*
 * Manages one RFCOMM Bluetooth socket shared by the whole process through a lazily created
 * instance, along with device discovery, pairing, and headset/A2DP profile proxies. The connect
 * methods create or reuse the socket. A background thread then connects with one retry and, on
 * success, starts a second thread that reads incoming data. Each state change and each received
 * text is announced as a broadcast intent whose extras are keyed "0", "1" and so on. The write
 * methods share getOutputStream; when the stream is missing or a write throws, they start another
 * connect attempt instead of reporting an error. Three shared flags (isCurrentConnecting,
 * isCurrentConnected, isListenReceiveServerSendMsg) gate writes, retries and the reader loop
 * across these threads, and a printer helper turns a bitmap into 24-dot column raster commands
 * sent through the printer write path.
 */
package hyl.xsdk.sdk.api.android.bluetooth;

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
 * 对蓝牙连接单利模式,只能一个蓝牙设备连接
 */
public class Bluetooth_Socket_API_2 {

    /**
     * Holds the application context from the first getInstance call that reaches it; every
     * broadcast and profile proxy request uses this context.
     */
    private static Context context;
    /***接收服务器返回的内容*/
    public static final String Bluetooth_Receive_Server_message = "Bluetooth_Receive_Server_message";
    /***蓝牙连接状态*/
    public static final String Broadcast_Action_Bluetooth_ConnectDevice_STATE = "Broadcast_Action_Bluetooth_ConnectDevice_STATE";
    /**
     * Values sent as extra "0" of the connection state broadcast. CONNECTING is sent before an
     * attempt, SUCCESS after socket.connect returns, and FAIL after the retry fails or after a
     * socket or stream creation error.
     */
    public static final int Bluetooth_ConnectDevice_STATE_SUCCESS = 0;
    public static final int Bluetooth_ConnectDevice_STATE_FAIL = 1;
    public static final int Bluetooth_ConnectDevice_STATE_CONNECTING = 2;
    /***连接蓝牙设备1*/
    public static final String BroadcastReceiver_connect_bluetooth_device1_by_Service = "BroadcastReceiver_connect_bluetooth_device1_by_Service";
    /***连接蓝牙设备2*/
    public static final String BroadcastReceiver_connect_bluetooth_device2_by_Service = "BroadcastReceiver_connect_bluetooth_device2_by_Service";
    /***开启蓝牙搜索*/
    public static final String BroadcastReceiver_scan_bluetooth_device_by_Service = "BroadcastReceiver_scan_bluetooth_device_by_Service";
    /***通知蓝牙搜索开始*/
    public static final String BroadcastReceiver_notifyStartScanDevice_by_Service = "BroadcastReceiver_notifyStartScanDevice_by_Service";
    /***通知蓝牙扫描结束*/
    public static final String BroadcastReceiver_notifyStopScanDevice_by_Service = "BroadcastReceiver_notifyStopScanDevice_by_Service";
    /***断开蓝牙连接*/
    public static final String BroadcastReceiver_disconnect_bluetooth_device = "BroadcastReceiver_disconnect_bluetooth_device";
    /***保存默认连接的蓝牙信息-0*/
    public final static String SP_Bluetooth_Device_Socket_0 = "SP_Bluetooth_Device_Socket_0";
    /***保存默认连接的蓝牙信息-1*/
    public final static String SP_Bluetooth_Device_Socket_1 = "SP_Bluetooth_Device_Socket_1";
    /***蓝牙适配器Bluetooth Adapter*/
    public BluetoothAdapter myBluetoothAdapter;
    /***录音耳机,立体声耳机*/
    public BluetoothHeadset mBluetoothHeadset;
    /**
     * Set and cleared by mProfileListener once enableProfilesProxy has asked for the A2DP proxy;
     * it stays null until that service connects.
     */
    public BluetoothA2dp mBluetoothA2dp;
    /**蓝牙Socket*/
    public BluetoothSocket socket;
    /***单例*/
    private static Bluetooth_Socket_API_2 bluetooth_Socket_api;
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that first calls
     * getInstance; that thread must have a Looper, as the main thread does.
     */
    private Handler mHandler = new Handler();
    /**
     * Posted by scanDevice to end discovery after a delay; the isDiscovering check makes a run
     * harmless when the scan has already ended.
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


    /**
     * Private, so instances only come from getInstance; the adapter is fetched once here and is
     * null on hardware without Bluetooth.
     */
    private Bluetooth_Socket_API_2() {
        initBluetoothAdapter();
    }


    /**
     * Lazily creates the single instance. Only the first context is kept, as its application
     * context, so later callers passing another context change nothing.
     */
    public static Bluetooth_Socket_API_2 getInstance(Context context) {
        if (Bluetooth_Socket_API_2.context == null) {
            Bluetooth_Socket_API_2.context = context.getApplicationContext();
        }
        if (bluetooth_Socket_api == null) {
            bluetooth_Socket_api = new Bluetooth_Socket_API_2();
        }
        return bluetooth_Socket_api;
    }


    /**
     * 发送广播Object...
     *
     * @param context
     * @param Broadcast_Action
     * @param Broadcast_Keys
     */
    public void sendBroadcastSerializable(Context context, String Broadcast_Action, Serializable... Broadcast_Keys) {
        // Each extra is stored under its position as the key. For example, (STATE, 2) gives an
        // intent with "0" mapped to 2, and receivers read values back by these index keys.
        Intent txtIntent = new Intent(Broadcast_Action);
        for (int i = 0; i < Broadcast_Keys.length; i++) {
            txtIntent.putExtra(("" + i).trim(), Broadcast_Keys[i]);
        }
        context.sendBroadcast(txtIntent);
    }

    /**********************************************基本操作**************************************************************/
    /**
     * 初始化蓝牙
     */
    private void initBluetoothAdapter() {
        L.sdk("初始化蓝牙BluetoothAdapter");
        // The guard keeps a second call from replacing an adapter that was already obtained.
        if (myBluetoothAdapter == null) {
            myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (!isSupportBluetooth()) {
                L.sdk("设备不支持蓝牙.");
            }
        }
    }

    /**
     * 是否支持蓝牙
     *
     * @return
     */
    private boolean isSupportBluetooth() {
        // Only checks that getDefaultAdapter returned non-null; it says nothing about whether
        // Bluetooth is switched on.
        L.sdk("检查是否设备支持蓝牙...");
        if (myBluetoothAdapter != null) {
            return true;
        }
        return false;
    }

    /**
     * 连接状态标记
     */
    public boolean isCurrentConnected;
    /**
     * True while a connect thread runs. While it is set, the write methods return early and
     * connectSocket_by_reconnect_Once starts nothing.
     */
    public boolean isCurrentConnecting;
    /**
     * Controls the reader thread loop in receiveServerMsg and keeps a second reader from starting;
     * setting it false ends the loop at its next check.
     */
    private boolean isListenReceiveServerSendMsg;

    /**
     * 执行连接socket,第一次失败时再重连一次
     */
    private synchronized void connectSocket_by_reconnect_Once() {
        // With no socket this call does nothing. After a failed socket creation or a prior
        // closeBluetoothSocket, the connect request therefore ends here. synchronized covers only
        // the flag test and the thread start, not the blocking connect.
        if (socket != null) {
            // The connecting flag is set before start(), so later calls do nothing while this
            // attempt runs.
            if (!isCurrentConnecting) {
                isCurrentConnecting = true;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The flags are reset inside the thread because this may be a reconnect
                        // triggered by a write failure, when the previous session's values are
                        // stale.
                        try {
                            isCurrentConnecting = true;
                            isCurrentConnected = false;
                            isListenReceiveServerSendMsg = false;
                            sendBroadcastSerializable(context
                                    , Broadcast_Action_Bluetooth_ConnectDevice_STATE
                                    , Bluetooth_ConnectDevice_STATE_CONNECTING);
                            Thread.sleep(100);
                            // connect blocks this worker thread until the link is up or it throws;
                            // callers of the connect methods return at once and learn the outcome
                            // only from the state broadcast.
                            socket.connect();
                            L.sdk("---socket 连接成功");
                            isCurrentConnecting = false;
                            isCurrentConnected = true;
                            sendBroadcastSerializable(context
                                    , Broadcast_Action_Bluetooth_ConnectDevice_STATE
                                    , Bluetooth_ConnectDevice_STATE_SUCCESS);
                            // The reader starts only after isCurrentConnected is set, and it takes
                            // its stream from getInputStream1, which returns null unless the
                            // socket reports connected.
                            receiveServerMsg();
                        } catch (Exception e) {
                            L.sdk("第一次connect超时...");
                            L.sdk(e);

                            L.sdk("重连一次...");
                            // The retry reuses the same socket object and happens exactly once. If
                            // it fails, FAIL is broadcast and both flags drop, so a later write
                            // can trigger a fresh attempt.
                            try {
                                Thread.sleep(100);
                                socket.connect();
                                L.sdk("---socket 重连成功");
                                isCurrentConnecting = false;
                                isCurrentConnected = true;
                                sendBroadcastSerializable(context
                                        , Broadcast_Action_Bluetooth_ConnectDevice_STATE
                                        , Bluetooth_ConnectDevice_STATE_SUCCESS);
                                receiveServerMsg();
                            } catch (Exception e2) {
                                L.sdk(e2);
                                isListenReceiveServerSendMsg = false;
                                isCurrentConnecting = false;
                                isCurrentConnected = false;
                                sendBroadcastSerializable(context
                                        , Broadcast_Action_Bluetooth_ConnectDevice_STATE
                                        , Bluetooth_ConnectDevice_STATE_FAIL);
                            }
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * 检查是否开启蓝牙
     *
     * @return
     */
    public boolean isEnableBluetooth() {
        L.sdk("检查是否开启蓝牙...");
        // Needs a non-null adapter; enableBluetooth checks support before calling it.
        return myBluetoothAdapter.isEnabled();
    }

    /**
     * 操作开启蓝牙
     */
    public void enableBluetooth() {
        L.sdk("执行开启蓝牙...");
        if (isSupportBluetooth()) {
            if (!isEnableBluetooth()) {
                // enable() only requests the switch-on; the adapter state changes later, so an
                // immediate isEnabled check may still return false.
                myBluetoothAdapter.enable();
            }
        }
    }

    /**
     * scanDevice扫描蓝牙设备
     *
     * @param enable           true scan操作,否则主动停止搜索
     * @param timeMillis_finsh 主动停止的时间
     */
    public void scanDevice(boolean enable, long timeMillis_finsh) {
        // A null adapter means no Bluetooth hardware; both starting and stopping a scan return
        // here.
        if (myBluetoothAdapter == null) {
            L.sdk("BluetoothAdapter=null");
            return;
        }
        // Starting needs the adapter on and not already discovering; otherwise nothing happens,
        // not even clearing the old result list. With timeMillis_finsh of 0 or less, no stop is
        // scheduled and discovery runs until the system ends it.
        if (enable) {
            if (myBluetoothAdapter.isEnabled()) {
                if (!myBluetoothAdapter.isDiscovering()) {
                    L.sdk("执行蓝牙扫描.");

                    //clear以前的数据
                    XTempData.scanBluetoothDeviceList.clear();

                    //延时时间后停止扫描
                    if (timeMillis_finsh > 0) {
                        //开启异步延时任务
                        mHandler.postDelayed(stopScanDevice, timeMillis_finsh);
                    }
                    /*开始扫描*/
                    myBluetoothAdapter.startDiscovery();
                }
            }
        } else {
            L.sdk("主动终止蓝牙扫描...");
            // Stopping removes any pending stop and reposts it with the given delay. So
            // scanDevice(false, 0) stops on the next Handler turn, while scanDevice(false, 5000)
            // lets the scan run five more seconds.
            mHandler.removeCallbacks(stopScanDevice);
            //延时时间后停止扫描
            mHandler.postDelayed(stopScanDevice, timeMillis_finsh);
        }
    }

    /**
     * 反射方式配对一个蓝牙设备
     *
     * @param device
     * @return
     */
    public boolean createBond(BluetoothDevice device) {
        try {
            /*判断是否没有配对*/
            if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                /*如果没有配对，则配对*/
                Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
                // Returns the hidden createBond result, reached by reflection. A device that is
                // already bonding or bonded yields false without any call, as does any reflection
                // failure.
                boolean result = (Boolean) createBondMethod.invoke(device);
                return result;
            }
        } catch (Exception e) {
            L.sdk(e);
        }
        return false;
    }


    /******************************************Socket连接蓝牙数据*********************************************************/

    /**
     * 根据蓝牙地址获取BluetoothDevice
     *
     * @param address
     * @return
     */
    public BluetoothDevice getBluetoothDeviceByAddress(String address) {
        // getRemoteDevice throws IllegalArgumentException for a malformed address string; it does
        // not check whether the device is in range.
        BluetoothDevice device = myBluetoothAdapter.getRemoteDevice(address);
        return device;
    }

    /**
     * 根据蓝牙地址连接一个蓝牙设备,使用SPP协议,uuid=00001101-0000-1000-8000-00805f9b34fb
     *
     * @param Device_Data
     */
    public void connectDeviceByBluetoothSocket_SPPUUID(String Device_Data) {
        BluetoothDevice device = getBluetoothDeviceByAddress(Device_Data);
        connectDeviceByBluetoothSocket_SPPUUID(device);
    }

    /**
     * 根据蓝牙设备连接一个蓝牙设备,使用SPP协议,uuid=00001101-0000-1000-8000-00805f9b34fb
     *
     * @param device
     */
    public void connectDeviceByBluetoothSocket_SPPUUID(BluetoothDevice device) {/*0x1101*/
        String uuid = "00001101-0000-1000-8000-00805f9b34fb";
        connectDeviceByBluetoothSocket_SPPUUID(device, uuid);
    }

    /**
     * 根据蓝牙设备连接一个蓝牙设备,使用指定的uuid
     *
     * @param device
     * @param spp_uuid
     */
    public void connectDeviceByBluetoothSocket_SPPUUID(BluetoothDevice device, String spp_uuid) {
        /*创建连接UUID,*/
        UUID uuid = UUID.fromString(spp_uuid);
        // UUID.fromString above throws for a malformed string before any socket work. Three cases
        // follow: no socket yet; a socket for the same address, which is reused; or a socket for
        // another or unknown device, which is closed and replaced. A failed
        // createRfcommSocketToServiceRecord leaves socket null, so the connect call after it does
        // nothing beyond the FAIL broadcast already sent.
        if (socket == null) {
            L.sdk("socket=null,create new socket.");
            /*----------1.创建蓝牙socket--------------------*/
            try {
                socket = device.createRfcommSocketToServiceRecord(uuid);
            } catch (Exception e) {
                L.sdk(e);
                isListenReceiveServerSendMsg = false;
                isCurrentConnected = false;
                sendBroadcastSerializable(context
                        , Broadcast_Action_Bluetooth_ConnectDevice_STATE
                        , Bluetooth_ConnectDevice_STATE_FAIL);
            }
            /*-----------2.连接------------------------*/
            connectSocket_by_reconnect_Once();
        } else {
            /*-----检查原来的devices和设备是否是同一个,如果是同一个设备,重连.否则关闭,重新创建socket------------------*/
            L.sdk("socket!=null,判断是否原来的device");
            BluetoothDevice oldDevice = socket.getRemoteDevice();
            if (oldDevice != null) {
                // Devices are compared by address string only, so the same hardware seen as a
                // different BluetoothDevice object still counts as the old device.
                if (oldDevice.getAddress().equals(device.getAddress())) {
                    /*是原来的device*/
                    L.sdk("是原来的device");
                    // Only logged; the socket is handed to connectSocket_by_reconnect_Once
                    // whatever its connected state.
                    if (socket.isConnected()) {
                        L.sdk("这个socket曾经已连接.");
                    }
                    /*--------连接-----------------*/
                    connectSocket_by_reconnect_Once();
                } else {
                    /*----------1.先关闭socket--------------------*/
                    closeBluetoothSocket();
                    /*----------2.再创建新的socket并执行连接--------------------*/
                    try {
                        socket = device.createRfcommSocketToServiceRecord(uuid);
                    } catch (IOException e) {
                        L.sdk(e);
                        isListenReceiveServerSendMsg = false;
                        isCurrentConnected = false;
                        sendBroadcastSerializable(context
                                , Broadcast_Action_Bluetooth_ConnectDevice_STATE
                                , Bluetooth_ConnectDevice_STATE_FAIL);
                    }
                    /*-----------3.连接------------------------*/
                    connectSocket_by_reconnect_Once();
                }
            } else {
                L.sdk("oldDevice=null");
                /*----------1.先关闭socket--------------------*/
                closeBluetoothSocket();
                /*----------2.再创建新的socket--------------------*/
                try {
                    socket = device.createRfcommSocketToServiceRecord(uuid);
                } catch (IOException e) {
                    L.sdk(e);
                    isListenReceiveServerSendMsg = false;
                    isCurrentConnected = false;
                    sendBroadcastSerializable(context
                            , Broadcast_Action_Bluetooth_ConnectDevice_STATE
                            , Bluetooth_ConnectDevice_STATE_FAIL);
                }
                /*-----------3.连接------------------------*/
                connectSocket_by_reconnect_Once();
            }
        }
    }

    /**
     * 根据蓝牙设备连接一个蓝牙设备,不使用uuid,反射调用createRfcommSocket(1)
     *
     * @param device
     */
    public void connectDeviceByBluetoothSocket_NoSPPUUID(BluetoothDevice device) {
        // Same three-case flow as the UUID variant, but the socket comes from the hidden
        // createRfcommSocket(int) on channel 1, reached by reflection, instead of from a service
        // UUID.
        if (socket == null) {
            L.sdk("socket=null,create new socket.");
            /*----------1.创建蓝牙socket--------------------*/
            try {
                // Any reflection failure, including the method being absent, lands in the catch
                // below and leaves socket null.
                Method createRfcommSocket = device.getClass().getMethod("createRfcommSocket", int.class);
                socket = (BluetoothSocket) createRfcommSocket.invoke(device, 1);
            } catch (Exception e) {
                L.sdk(e);
                isListenReceiveServerSendMsg = false;
                isCurrentConnected = false;
                sendBroadcastSerializable(context
                        , Broadcast_Action_Bluetooth_ConnectDevice_STATE
                        , Bluetooth_ConnectDevice_STATE_FAIL);
            }
            /*-----------2.连接------------------------*/
            connectSocket_by_reconnect_Once();
        } else {
            /*-----检查原来的devices和设备是否是同一个,如果是同一个设备,重连.否则关闭,重新创建socket------------------*/
            L.sdk("socket!=null,判断是否原来的device");
            BluetoothDevice oldDevice = socket.getRemoteDevice();
            if (oldDevice != null) {
                if (oldDevice.getAddress().equals(device.getAddress())) {
                    /*是原来的device*/
                    L.sdk("是原来的device");
                    if (socket.isConnected()) {
                        L.sdk("这个socket曾经已连接.");
                    }
                    /*--------连接-----------------*/
                    connectSocket_by_reconnect_Once();
                } else {
                    /*----------1.先关闭socket--------------------*/
                    closeBluetoothSocket();
                    /*----------2.再创建新的socket并执行连接--------------------*/
                    try {
                        Method createRfcommSocket = device.getClass().getMethod("createRfcommSocket", int.class);
                        socket = (BluetoothSocket) createRfcommSocket.invoke(device, 1);
                    } catch (Exception e) {
                        L.sdk(e);
                        isListenReceiveServerSendMsg = false;
                        isCurrentConnected = false;
                        sendBroadcastSerializable(context
                                , Broadcast_Action_Bluetooth_ConnectDevice_STATE
                                , Bluetooth_ConnectDevice_STATE_FAIL);
                    }
                    /*-----------3.连接------------------------*/
                    connectSocket_by_reconnect_Once();
                }
            } else {
                L.sdk("oldDevice=null");
                /*----------1.先关闭socket--------------------*/
                closeBluetoothSocket();
                /*----------2.再创建新的socket--------------------*/
                try {
                    Method createRfcommSocket = device.getClass().getMethod("createRfcommSocket", int.class);
                    socket = (BluetoothSocket) createRfcommSocket.invoke(device, 1);
                } catch (Exception e) {
                    L.sdk(e);
                    isListenReceiveServerSendMsg = false;
                    isCurrentConnected = false;
                    sendBroadcastSerializable(context
                            , Broadcast_Action_Bluetooth_ConnectDevice_STATE
                            , Bluetooth_ConnectDevice_STATE_FAIL);
                }
                /*-----------3.连接------------------------*/
                connectSocket_by_reconnect_Once();
            }
        }
    }


    /**
     * 关闭bluetoothSocket和线程
     */
    public void closeBluetoothSocket() {
        // Clearing the flags first lets the reader loop stop at its next check and lets a later
        // connect start. Closing the socket makes a read blocked in the reader thread throw, which
        // ends that thread through its catch.
        try {
            isListenReceiveServerSendMsg = false;
            isCurrentConnected = false;
            isCurrentConnecting = false;
            if (socket != null) {
                // A connected socket is closed after a 100 ms pause. An unconnected one is closed
                // at once, and in both branches the field ends null.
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
     * Logs the service UUIDs the device reports. The insecure socket made with a random UUID is
     * never connected; it only supplies getRemoteDevice. getUuids can return null when nothing is
     * cached, and then nothing is logged.
     */
    public void getUuids(BluetoothDevice dev) {
        BluetoothSocket sokcet;
        try {
            UUID uuid1 = UUID.randomUUID();
            sokcet = dev.createInsecureRfcommSocketToServiceRecord(uuid1);
            dev = sokcet.getRemoteDevice();
            ParcelUuid[] ret = dev.getUuids();
            if (ret != null) {
                for (int i = 0; i < ret.length; i++) {
                    L.sdk("---uuid=" + ret[i]);
                }
            }
        } catch (Exception e) {
            L.sdk(e);
        }
    }


    /************************************************************************************************************/


    /**
     * 获取OutputStream
     *
     * @return
     */
    private OutputStream getOutputStream() {
        // Returns null when there is no socket or it is not connected; the write methods treat
        // null as a dropped link and start a reconnect.
        OutputStream os = null;
        if (socket != null) {
            if (socket.isConnected()) {
                try {
                    os = socket.getOutputStream();
                } catch (IOException e) {
                    L.sdk(e);
                    isListenReceiveServerSendMsg = false;
                    isCurrentConnected = false;
                    sendBroadcastSerializable(context
                            , Broadcast_Action_Bluetooth_ConnectDevice_STATE
                            , Bluetooth_ConnectDevice_STATE_FAIL);
                }
            }
        }
        return os;
    }

    /**
     * 发送字符串到蓝牙打印机 用GBK解码输出
     *
     * @param message 发送蓝牙消息
     */
    public void writeStringForPrinter(String message) {
        if (message == null) {
            L.sdk("message=null");
            return;
        }
        // Writes are skipped rather than queued while a connect thread runs, so data sent during
        // that time is dropped.
        if (isCurrentConnecting) {
            L.sdk("正在重新连接中");
            return;
        }
        /*----占位一个字节-----*/
        if ((message.getBytes().length / 2) != 0) {
            // Pads with one zero byte whenever the default-charset byte length is 2 or more: "ab"
            // gives 2/2=1 and is padded, while "a" gives 0 and is not. The padded bytes are
            // decoded back into a String with the platform default charset before the GBK encoding
            // below.
            byte[] rby = byteMerger(message.getBytes(), new byte[1]);
            message = byte2String(rby);
        }
        OutputStream os = getOutputStream();
        if (os == null) {
            L.sdk("OutputStream os=null");
            L.sdk("bluetoothSocket 已断开,正在重连...");
            // Starts a reconnect and returns without writing; the message is not sent again after
            // the link comes back.
            connectSocket_by_reconnect_Once();
            return;
        } else {
            L.sdk("开始写入...");
            try {
                // The writer is flushed but never closed, because closing it would also close the
                // socket's output stream.
                OutputStreamWriter writer = new OutputStreamWriter(os, "GBK");
                writer.write(message);
                writer.flush();
            } catch (Exception e1) {
                L.sdk(e1);
                L.sdk("bluetoothSocket 已断开,正在重连...");
                connectSocket_by_reconnect_Once();
            }
        }
    }

    /**
     * 发送byte[]到蓝牙打印机,奇数长度时附加一个占位字节
     *
     * @param message
     */
    public void writeBytesForPrinter(byte[] message) {
        if (message == null) {
            L.sdk("bytes=null");
            return;
        }
        if (isCurrentConnecting) {
            L.sdk("正在重新连接中");
            return;
        }
        /*----占位一个字节-----*/
        if (message.length % 2 != 0) {
            // Odd lengths get one trailing zero byte: 5 bytes become 6, and 6 stay 6.
            message = byteMerger(message, new byte[1]);
        }
        OutputStream os = getOutputStream();
        if (os == null) {
            L.sdk("OutputStream os=null");
            L.sdk("bluetoothSocket 已断开,正在重连...");
            connectSocket_by_reconnect_Once();
            return;
        }

        L.sdk("开始写入...");
        try {
            // Writes to the raw stream and flushes; a failure starts a reconnect, and these bytes
            // are not resent.
            os.write(message);
            /*-----刷新数据流----------*/
            os.flush();
        } catch (Exception e1) {
            L.sdk(e1);
            L.sdk("bluetoothSocket 已断开,正在重连...");
            connectSocket_by_reconnect_Once();
        }
    }


    /************************************************************************************************************/

    /**
     * 非打印机发送字符串到蓝牙 用GBK解码输出的中文
     *
     * @param chars
     */
    public void writeChars_gbk(char[] chars) {
        // Same null, connecting and reconnect handling as writeBytes, but the chars are encoded as
        // GBK through a writer.
        if (chars == null) {
            L.sdk("cbuf=null");
            return;
        }
        if (isCurrentConnecting) {
            L.sdk("正在重新连接中");
            return;
        }
        OutputStream os = getOutputStream();
        if (os != null) {
            L.sdk("开始写入...");
            try {
                OutputStreamWriter writer = new OutputStreamWriter(os, "GBK");
                writer.write(chars);
                writer.flush();
            } catch (Exception e1) {
                L.sdk(e1);
                L.sdk("bluetoothSocket 已断开,正在重连...");
                connectSocket_by_reconnect_Once();
            }
        } else {
            L.sdk("OutputStream os=null");
            L.sdk("bluetoothSocket 已断开,正在重连...");
            connectSocket_by_reconnect_Once();
        }
    }

    /**
     * 发送byte[]到蓝牙设备
     *
     * @param message 发送蓝牙消息
     */
    public void writeBytes(byte[] message) {
        // Sends the bytes exactly as given, with no padding, unlike writeBytesForPrinter.
        if (message == null) {
            L.sdk("bytes=null");
            return;
        }
        if (isCurrentConnecting) {
            L.sdk("正在重新连接中");
            return;
        }
        OutputStream os = getOutputStream();
        if (os != null) {
            L.sdk("开始写入...");
            try {
                os.write(message);
                /*-----刷新数据流----------*/
                os.flush();
            } catch (Exception e1) {
                L.sdk(e1);
                L.sdk("bluetoothSocket 已断开,正在重连...");
                connectSocket_by_reconnect_Once();
            }
        } else {
            L.sdk("OutputStream os=null");
            L.sdk("bluetoothSocket 已断开,正在重连...");
            connectSocket_by_reconnect_Once();
        }
    }

    /**
     * 发送字符串到蓝牙 用UTF_8解码输出
     *
     * @param message 发送蓝牙消息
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
        if (os != null) {
            L.sdk("开始写入...");
            try {
                // UTF-8 sends multi-byte sequences: "中" goes out as 3 bytes here, against 2 in
                // writeChars_gbk.
                OutputStreamWriter writer = new OutputStreamWriter(os, StandardCharsets.UTF_8);
                writer.write(message);
                writer.flush();
            } catch (Exception e1) {
                L.sdk(e1);
                L.sdk("bluetoothSocket 已断开,正在重连...");
                connectSocket_by_reconnect_Once();
            }
        } else {
            L.sdk("OutputStream os=null");
            L.sdk("bluetoothSocket 已断开,正在重连...");
            connectSocket_by_reconnect_Once();
        }
    }


    /**
     * 传递二进制数据
     *
     * @param bytes     数据
     * @param fillBytes 占位的字节长度
     */
    public void writeBytesX(byte[] bytes, int fillBytes) {
        if (bytes == null) {
            L.sdk("bytes=null");
            return;
        }
        if (isCurrentConnecting) {
            L.sdk("正在重新连接中");
            return;
        }
        /*----占字节-----*/
        if (fillBytes > 0) {
            // Appends fillBytes zero bytes, so 4 bytes with fillBytes 2 send 6; zero or a negative
            // value adds nothing.
            byte[] rby = byteMerger(bytes, new byte[fillBytes]);
            bytes = rby;
        }
        OutputStream os = getOutputStream();
        if (os != null) {
            L.sdk("开始写入...");
            try {
                os.write(bytes);
                /*-----刷新数据流----------*/
                os.flush();
            } catch (Exception e1) {
                L.sdk(e1);
                L.sdk("bluetoothSocket 已断开,正在重连...");
                connectSocket_by_reconnect_Once();
            }
        } else {
            L.sdk("OutputStream os=null");
            L.sdk("bluetoothSocket 已断开,正在重连...");
            connectSocket_by_reconnect_Once();
        }
    }

    /**
     * 传递整形数据,每个值按一个字节写出
     *
     * @param values 整形数据
     */
    public void writeInt(int... values) {
        // There is no flush here, and a failed write is only logged, with no reconnect as in the
        // other write methods. A call with no arguments writes nothing.
        if (isCurrentConnecting) {
            L.sdk("正在重新连接中");
            return;
        }
        OutputStream os = getOutputStream();
        if (os == null) {
            L.sdk("OutputStream os=null");
            L.sdk("bluetoothSocket 已断开,正在重连...");
            connectSocket_by_reconnect_Once();
            return;
        }
        try {
            /*-----按字节发送----------*/
            for (int index = 0; index <= values.length - 1; index++) {
                // OutputStream.write(int) keeps only the low 8 bits: 0x1B5 is sent as 0xB5, and -1
                // as 0xFF.
                os.write(values[index]);
            }
        } catch (Exception e) {
            L.sdk(e);
        }
    }


    /**
     * 传递Char(16) 1字符1字节,按字符发送
     *
     * @param chars 字符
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
            return;
        }
        try {
            if (chars != null) {
                if (chars.length() > 0) {
                    /*-----按字符发送----------*/
                    for (int i = 0; i < chars.length(); i++) {
                        // The char widens to int and write keeps its low byte, so ASCII passes
                        // unchanged while '中' (U+4E2D) sends only 0x2D. A null or empty string
                        // writes nothing but still needs a live stream.
                        os.write(chars.charAt(i));
                    }
                }
            }
        } catch (Exception e) {
            L.sdk(e);
        }
    }


    /**
     * 获取InputStream
     *
     * @return
     */
    private InputStream getInputStream1() {
        // Same null-when-disconnected contract as getOutputStream; the reader thread stops when it
        // gets null.
        InputStream is = null;
        if (socket != null) {
            if (socket.isConnected()) {
                try {
                    is = socket.getInputStream();
                } catch (IOException e) {
                    L.sdk(e);
                    isListenReceiveServerSendMsg = false;
                    isCurrentConnected = false;
                    sendBroadcastSerializable(context
                            , Broadcast_Action_Bluetooth_ConnectDevice_STATE
                            , Bluetooth_ConnectDevice_STATE_FAIL);
                }
            }
        }
        return is;
    }

    /**
     * 接收蓝牙数据
     */
    private byte[] bmsg = new byte[1024];
    /**
     * The buffer and length are fields used by the reader thread; each read overwrites them, so
     * one broadcast carries at most 1024 bytes.
     */
    private int len = -1;

    /**
     * Called after each successful connect; while a reader is running, the flag test makes further
     * calls do nothing.
     */
    private void receiveServerMsg() {
        if (!isListenReceiveServerSendMsg) {
            isListenReceiveServerSendMsg = true;
            L.sdk("开启线程,接收数据监听");
            sendBroadcastSerializable(context, Bluetooth_Receive_Server_message, "开启线程,接收数据监听");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        while (isListenReceiveServerSendMsg) {
                            /*----获取接收流--------------*/
                            InputStream is = getInputStream1();
                            // The inner loop blocks in read until data arrives and leaves only
                            // when read returns -1. The outer loop then rechecks the flag and asks
                            // for a fresh stream.
                            if (is != null) {
                                /*----执行读取----------*/
                                while ((len = is.read(bmsg)) != -1) {
                                    // Each chunk of up to 1024 bytes is decoded on its own as
                                    // UTF-8 and broadcast as one message.
                                    String msg = new String(bmsg, 0, len, StandardCharsets.UTF_8);
                                    L.sdk("接收服务端数据,len=" + len + ", " + msg);
                                    sendBroadcastSerializable(context, Bluetooth_Receive_Server_message, msg);
                                }
                            } else {
                                /*bluetoothSocket 已断开*/
                                L.sdk("InputStream in=null");
                                L.sdk("bluetoothSocket 已断开");
                                // A null stream means the socket is gone or not connected; the
                                // reader stops without a FAIL broadcast.
                                isListenReceiveServerSendMsg = false;
                                break;
                            }
                        }
                    } catch (Exception e) {
                        L.sdk(e);
                        // An exception from read, such as the one raised when the socket is
                        // closed, ends the thread and broadcasts FAIL.
                        isListenReceiveServerSendMsg = false;
                        isCurrentConnected = false;
                        sendBroadcastSerializable(context
                                , Broadcast_Action_Bluetooth_ConnectDevice_STATE
                                , Bluetooth_ConnectDevice_STATE_FAIL);
                    } finally {
                        // The closing message is broadcast on every exit path, whether normal or
                        // after an exception.
                        L.sdk("读取数据监听关闭");
                        sendBroadcastSerializable(context, Bluetooth_Receive_Server_message, "读取数据监听关闭");
                    }
                }
            }).start();
        }
    }


    /*****************************************蓝牙Headset,A2DP操作****************************************************************************************************************************************************************************************************************************************/


    /**
     * Headset/ A2DP 开启设备 Profile 连接 执行开启
     *
     * @param profile
     */
    public void enableProfilesProxy(int profile) {
        // The proxy arrives asynchronously in mProfileListener. Until onServiceConnected runs,
        // mBluetoothHeadset and mBluetoothA2dp stay null, and the connect and priority helpers do
        // nothing.
        myBluetoothAdapter.getProfileProxy(context, mProfileListener, profile);
    }


    /**
     * HEADSET/A2DP 关闭设备 Profile 连接 执行关闭
     */
    public void closeProfilesProxy() {
        // The fields keep their values here; only mProfileListener clears them.
        if (mBluetoothHeadset != null) {
            myBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, mBluetoothHeadset);
        }
        if (mBluetoothA2dp != null) {
            myBluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, mBluetoothA2dp);
        }
    }

    private BluetoothProfile.ServiceListener mProfileListener = new BluetoothProfile.ServiceListener() {

        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            // Only HEADSET and A2DP proxies are stored; a proxy for any other profile is ignored.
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
     * 设置蓝牙设备的优先级,隐藏API,反射调用
     *
     * @param device
     * @param priority
     */
    private void setPriority(BluetoothDevice device, int priority) {
        // A2DP is used when both proxies exist, so the headset proxy is used only when there is no
        // A2DP one. Reflection failures are logged and ignored.
        if (mBluetoothA2dp != null) {
            try {
                Method connect = BluetoothA2dp.class.getMethod("setPriority", BluetoothDevice.class, int.class);
                connect.invoke(mBluetoothA2dp, device, priority);
            } catch (Exception e) {
                L.sdk(e);
            }
        } else if (mBluetoothHeadset != null) {
            try {
                Method connect = BluetoothHeadset.class.getMethod("setPriority", BluetoothDevice.class, int.class);
                connect.invoke(mBluetoothHeadset, device, priority);
            } catch (Exception e) {
                L.sdk(e);
            }
        }
    }

    /**
     * 执行A2DP或者HEADSET 蓝牙设备连接
     *
     * @param device
     */
    public void connectA2DPorHEADSET(BluetoothDevice device) {
        try {
            // Priority 100 is set before connecting and is reset to 0 if the reflective connect
            // throws. With neither proxy available, the call does nothing.
            setPriority(device, 100); // 设置优先级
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


    /**
     * Mirrors connectA2DPorHEADSET: priority drops to 0 before the disconnect, with the same
     * A2DP-first choice.
     */
    private void disConnectA2dp(BluetoothDevice device) {
        // 设置优先级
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


    /*****************************************工具操作****************************************************************************************************************************************************************************************************************************************/
    /**
     * 合并数组
     *
     * @param b1
     * @param b2
     * @return
     */
    private byte[] byteMerger(byte[] b1, byte[] b2) {
        // The result length is the sum of both inputs, with b1 first and then b2; for example,
        // {1,2} and {0} give {1,2,0}.
        byte[] b3 = new byte[b1.length + b2.length];
        System.arraycopy(b1, 0, b3, 0, b1.length);
        System.arraycopy(b2, 0, b3, b1.length, b2.length);
        return b3;
    }

    /**
     * byte[]转字符串,使用默认编码
     *
     * @param bytes
     * @return
     */
    private String byte2String(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // Decodes with the platform default charset.
        return new String(bytes);
    }


    /**************************************小票打印专用******************************************************************************************************************************************/


    /**
     * 小票打印小图片
     *
     * @param bitmap 图
     */
    public void printBitmapForPrinter(Bitmap bitmap) {
        // Bounds passed to compressBitmap along with RGB_565; draw2PxPoint then works on whatever
        // size comes back.
        int nWidth = 240;
        int nHeight = 240;
        bitmap = XBitmapUtils.compressBitmap(bitmap, nWidth, nHeight, Bitmap.Config.RGB_565);
        // The whole buffer is sent, including the zero-filled tail after the last command. For a
        // 240x240 bitmap it holds 240*240/8+1000 = 8200 bytes, of which 3 + 10*(5+720+1) = 7263
        // are commands. 8200 is even, so writeBytesForPrinter adds no pad.
        byte[] data = draw2PxPoint(bitmap);
        writeBytesForPrinter(data);
    }

    //Bitmap转换Image规则
    private byte[] draw2PxPoint(Bitmap bitmap) {
        //用来存储转换后的 bitmap 数据。为什么要再加1000，这是为了应对当图片高度无法
        //整除24时的情况
        byte[] data = new byte[bitmap.getWidth() * bitmap.getHeight() / 8 + 1000];
        //指令 ESC 3 0: 设置行间距为0
        data[0] = 0x1B;
        data[1] = 0x33;
        data[2] = 0x00;

        //按24点一行处理
        int i = 3;
        // One band per 24 rows, rounded up by the float division. A height of 240 gives 10 bands,
        // while 250 gives 250/24f ≈ 10.42, so j runs 0..10 for 11 bands, with rows past the bottom
        // read as blank.
        for (int j = 0; j < bitmap.getHeight() / 24f; j++) {
            //指令 ESC *: 位图模式
            data[i++] = 0x1B;
            data[i++] = 0x2A;
            //mode = 33 为24点列图模式.
            data[i++] = 33;
            /*------宽度 nL,nH------*/
            data[i++] = (byte) (bitmap.getWidth() % 256);//nL
            // The width is split into low and high bytes: 240 gives nL 240 and nH 0, while 300
            // gives nL 44 and nH 1.
            data[i++] = (byte) (bitmap.getWidth() / 256);//nH
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Each column emits 3 bytes covering 24 vertical dots, top byte first.
                for (int k = 0; k < 3; k++) {
                    for (int b = 0; b < 8; b++) {
                        // This sets data[i] to 2*data[i] + dot, shifting earlier dots left so the
                        // first row ends in the top bit. Dots 1,0,1 give 0→1→2→5, and eight dots
                        // fill one byte.
                        data[i] += px2Byte(x, j * 24 + k * 8 + b, bitmap) + data[i];
                    }
                    i++;
                }
            }
            //打印缓冲区输入换行
            data[i++] = 10;
        }
        return data;
    }

    /**
     * Bitmap转黑白点，提供给draw2PxPoint()的指令 ESC*,
     * 根据bitmap算出xy像素的灰度,灰度<128 转byte=1,
     * 1为黑,0为不打印
     *
     * @param x      点x
     * @param y      点y
     * @param bitmap 图片
     * @return byte
     */
    private byte px2Byte(int x, int y, Bitmap bitmap) {
        int b;
        // Points outside the bitmap print nothing, which fills out the last band when the height
        // is not a multiple of 24.
        if (x < bitmap.getWidth() && y < bitmap.getHeight()) {
            byte color;
            int pixel = bitmap.getPixel(x, y);
            // Alpha is masked off, so a fully transparent pixel with value 0x00000000 counts as
            // black.
            int red = (pixel & 0x00ff0000) >> 16; // 取高两位
            int green = (pixel & 0x0000ff00) >> 8; // 取中两位
            int blue = pixel & 0x000000ff; // 取低两位
            int gray = RGB2Gray(red, green, blue);
            // For example, pure red (255,0,0) gives gray 76 and prints a dot, while white
            // (255,255,255) gives 255 and prints nothing.
            if (gray < 128) {
                color = 1;//黑点
            } else {
                color = 0;
            }
            b = color;
        } else {
            b = 0;
        }
        return (byte) (b);
    }

    // 转化灰色
    private int RGB2Gray(int r, int g, int b) {
        // The weights sum to 1.0, so the truncated result stays within 0..255.
        return (int) (0.29900 * r + 0.58700 * g + 0.11400 * b);
    }
}
