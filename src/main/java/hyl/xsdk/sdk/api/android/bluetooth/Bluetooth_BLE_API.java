/*
 * Wraps Android Bluetooth LE in one app-wide object that scans for devices, builds and connects a
 * single BluetoothGatt, discovers its services, turns on notifications or indications for each
 * characteristic, and writes characteristic values. The asynchronous steps report their outcomes
 * as app-local broadcasts, not as return values. Each broadcast uses one of the action constants
 * below and carries extras keyed "0", "1" and so on, or "Parcelable". A caller first creates a
 * gatt for a device and then connects it. The connect callback starts service discovery, which
 * sends characteristic reads and descriptor writes through a queue so that only one runs at a
 * time. The gatt, the connection flags and that queue are shared between public calls and the GATT
 * callback thread.
 */
package hyl.xsdk.sdk.api.android.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Parcelable;
import android.widget.Toast;

import hyl.xsdk.sdk.api.android.bluetooth.demo.ble.XDemoBeanBluetoothGattService;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class Bluetooth_BLE_API {

    /**
     * Receivers must match on these string values, and the characteristic action's value is
     * shorter than its constant name. Connect and scan states arrive as extra "0". A successful
     * service discovery adds the JSON service list as "1". Characteristic and device broadcasts
     * carry the object under "Parcelable", with the scan RSSI under "0".
     */
    public static final String Broadcast_Action_Gatt_CONNECT_STATE = "Broadcast_Action_Gatt_CONNECT_STATE";
    public static final String Broadcast_Action_ScanBLEDevice_STATE = "Broadcast_Action_ScanBLEDevice_STATE";
    public static final String Broadcast_Action_Gatt_Connected_To_DiscoverServices_STATE = "Broadcast_Action_Gatt_Connected_To_DiscoverServices_STATE";
    public static final String Broadcast_Action_Get_Message_Characteristics = "Broadcast_Action_Get_MSG_Characteristics";
    public static final String Broadcast_Action_ScanCallBack_With_BluetoothDevice = "Broadcast_Action_ScanCallBack_With_BluetoothDevice";

    //gatt连接结果返回，0连接成功,1连接断开,2超时连接失败,3正在连接。
    public static final int Gatt_CONNECT_STATE_SUCCESS = 0;
    public static final int Gatt_CONNECT_STATE_DISCONNECT = 1;
    public static final int Gatt_CONNECT_STATE_TIEMOUT_FAIL = 2;
    public static final int Gatt_CONNECT_STATE_CONNECTING = 3;
    //发现BLE服务结果返回，0成功，1失败
    public static final int DiscoverServices_STATE_SUCCESS = 0;
    public static final int DiscoverServices_STATE_FAIL = 1;
    //扫描命令返回结果，0开始扫描，1结束扫描
    public static final int ScanBLEDevice_STATE_START = 0;
    public static final int ScanBLEDevice_STATE_STOP = 1;


    /**
     * Application context taken from the first getInstance call and used for every broadcast,
     * toast and system-service lookup; later calls with other contexts do not replace it.
     */
    private static Context context;
    private static Bluetooth_BLE_API bluetooth_ble_api;


    /**
     * Created on the thread that builds the singleton, so that thread must have a Looper; the
     * scan-stop and connect-timeout runnables run there.
     */
    private Handler mHandler = new Handler();
    private Toast xToast;


    //蓝牙管理模块
    public BluetoothAdapter myBluetoothAdapter;
    /**
     * The one connection this object manages; createBluetoothGatt replaces it and
     * closeBluetoothGatt sets it to null.
     */
    private BluetoothGatt gatt;
    public boolean hasPairDevice;
    /**
     * Set true on a connected callback and false on disconnect or close; isCloseGATT becomes true
     * only in closeBluetoothGatt.
     */
    private boolean isConnectGATT;
    private boolean isCloseGATT;

    //gatt配置
    private long Gatt_CONNECT_TIEMOUT = 20000;
    /**
     * Matched against each descriptor's UUID in enableNotification to pick the descriptor that is
     * written to switch notifications or indications on.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    // GATT reads and descriptor writes wait here, because only one may be outstanding at a time.
    private final LinkedList<Object> gattOperationQueue = new LinkedList<Object>();
    /**
     * True while the gatt has accepted a read or descriptor write and its callback has not yet
     * arrived; guarded by this object's monitor, like the queue.
     */
    private boolean gattOperationBusy;


    /**
     * Callbacks arrive on a platform Bluetooth thread, not necessarily mHandler's thread, so they
     * share the queue with public callers only through the synchronized methods.
     */
    private BluetoothGattCallback myBluetoothGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            switch (newState) {
                case BluetoothProfile.STATE_CONNECTED:
                    L.sdk("蓝牙gatt已连接.");
                    isConnectGATT = true;
                    isCloseGATT = false;
                    // Cancels the timeout armed by connectGatt, so a late timeout broadcast does
                    // not follow a success.
                    mHandler.removeCallbacks(gatt_connect_timeout_fail);
                    sendBroadcastSerializable(context, Broadcast_Action_Gatt_CONNECT_STATE, Gatt_CONNECT_STATE_SUCCESS);
                    // Discovery starts only when the device is not in the middle of bonding; while
                    // it is bonding, this callback broadcasts success but starts no discovery.
                    int bondState = gatt.getDevice().getBondState();
                    L.sdk("gatt connected,device bondState=" + bondState);
                    //未在绑定中时开始发现BLE服务
                    if (bondState != BluetoothDevice.BOND_BONDING) {
                        discoverServices(gatt);
                    }
                    break;
                // A disconnect broadcasts state 1 but leaves the gatt object and any armed timeout
                // in place.
                case BluetoothProfile.STATE_DISCONNECTED:
                    L.sdk("蓝牙gatt已断开连接.");
                    isConnectGATT = false;
                    isCloseGATT = false;
                    sendBroadcastSerializable(context, Broadcast_Action_Gatt_CONNECT_STATE, Gatt_CONNECT_STATE_DISCONNECT);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // On success the services turn into notification setups and into a JSON list of
            // service UUIDs with their characteristic UUIDs, broadcast as extra "1"; on failure
            // only the fail code is sent.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                L.sdk("蓝牙onServicesDiscovered,success");
                // Locks the same monitor as the synchronized queue methods and drops any
                // operations left from an earlier discovery before new ones are queued.
                synchronized (Bluetooth_BLE_API.this) {
                    gattOperationQueue.clear();
                    gattOperationBusy = false;
                }
                List<XDemoBeanBluetoothGattService> servicelist = new ArrayList<XDemoBeanBluetoothGattService>();
                List<BluetoothGattService> bluetoothGattServices = gatt.getServices();
                for (BluetoothGattService service : bluetoothGattServices) {
                    String BluetoothGattServiceUuid = service.getUuid().toString();
                    L.sdk("BluetoothGattServiceUuid=" + BluetoothGattServiceUuid);
                    L.sdk("------------------------------------------");
                    XDemoBeanBluetoothGattService xDemoBeanBluetoothGattService = new XDemoBeanBluetoothGattService();
                    xDemoBeanBluetoothGattService.gattUuid = BluetoothGattServiceUuid;
                    List<String> cs = new ArrayList<String>();
                    List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                    if (characteristics != null) {

                        for (BluetoothGattCharacteristic bluetoothGattCharacteristic : characteristics) {
                            String BluetoothGattCharacteristicUuid = bluetoothGattCharacteristic.getUuid().toString();
                            L.sdk("BluetoothGattCharacteristicUuid=" + BluetoothGattCharacteristicUuid);
                            cs.add(BluetoothGattCharacteristicUuid);
                            // Called for every characteristic; enableNotification returns false
                            // and queues nothing unless the characteristic supports notify or
                            // indicate.
                            enableNotification(gatt, service.getUuid(), bluetoothGattCharacteristic.getUuid());
                        }
                    }
                    xDemoBeanBluetoothGattService.characteristicsServiceUuids = cs;
                    servicelist.add(xDemoBeanBluetoothGattService);
                    L.sdk("===========================================");
                }
                // For example, one service with two characteristics gives a one-element list whose
                // characteristicsServiceUuids holds both UUID strings.
                sendBroadcastSerializable(context, Broadcast_Action_Gatt_Connected_To_DiscoverServices_STATE, DiscoverServices_STATE_SUCCESS, XJsonUtils.obj2String(servicelist));
            } else {
                L.sdk("蓝牙onServicesDiscovered,fail");
                sendBroadcastSerializable(context, Broadcast_Action_Gatt_Connected_To_DiscoverServices_STATE, DiscoverServices_STATE_FAIL);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Reads are started only by the queue. The value goes out under the same action as
            // notifications, and the queue moves on whether or not the read succeeded.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                sendBroadcastParcelableX(context, Broadcast_Action_Get_Message_Characteristics, characteristic);
            }
            nextGattOperation(gatt, true);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            L.sdk("蓝牙characteristic Write uuid =" + characteristic.getUuid().toString() + ",STATUS = " + status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Incoming notifications and indications reuse the read action, so receivers cannot
            // tell them apart by action.
            sendBroadcastParcelableX(context, Broadcast_Action_Get_Message_Characteristics, characteristic);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Moves the queue on regardless of status, so a failed descriptor write is not
            // retried.
            nextGattOperation(gatt, true);
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {

        }

    };

    /**
     * Posted by connectGatt; it only broadcasts state 2 and neither closes nor disconnects the
     * gatt.
     */
    private Runnable gatt_connect_timeout_fail = new Runnable() {
        @Override
        public void run() {
            L.sdk("gatt connect 超时.");
            sendBroadcastSerializable(context, Broadcast_Action_Gatt_CONNECT_STATE, Gatt_CONNECT_STATE_TIEMOUT_FAIL);
        }
    };


    /**
     * Posted by scanBLEDevice after the requested delay; it stops the LE scan and broadcasts the
     * stop state.
     */
    private Runnable stopScanDevice = new Runnable() {
        @Override
        public void run() {
            L.sdk("在设定的时间内完成扫描.");
            myBluetoothAdapter.stopLeScan(myleScanCallback);
            sendBroadcastSerializable(context, Broadcast_Action_ScanBLEDevice_STATE, ScanBLEDevice_STATE_STOP);
        }
    };

    private BluetoothAdapter.LeScanCallback myleScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, int i, byte[] bytes) {
            L.sdk("BluetoothDevice name=" + bluetoothDevice.getName());
            L.sdk("BluetoothDevice rssi=" + i);
            L.sdk("BluetoothDevice scanRecord=" + XStringUtils.bytesToHexString(bytes));
            // Sends the device under "Parcelable" and the RSSI as extra "0"; the raw scan record
            // is only logged.
            sendBroadcastParcelableX(context, Broadcast_Action_ScanCallBack_With_BluetoothDevice, bluetoothDevice, i);
        }
    };

    /**
     * Synchronized so two threads cannot build two instances. The context is stored first because
     * the constructor looks up the adapter through it.
     */
    public static synchronized Bluetooth_BLE_API getInstance(Context c) {
        if (context == null) {
            context = c.getApplicationContext();
        }
        if (bluetooth_ble_api == null) {
            bluetooth_ble_api = new Bluetooth_BLE_API();
        }
        return bluetooth_ble_api;
    }

    private Bluetooth_BLE_API() {
        initBluetoothAdapter();
    }

    /**
     * Each vararg becomes an extra keyed by its index: (ctx, action, 0, json) gives "0"=0 and
     * "1"=json. setPackage limits delivery to receivers in this app.
     */
    public void sendBroadcastSerializable(Context context, String action, Serializable... params) {

        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        for (int i = 0; i < params.length; i++) {
            intent.putExtra(("" + i).trim(), params[i]);
        }
        context.sendBroadcast(intent);
    }

    public void sendBroadcastParcelable(Context context, String action, Parcelable... params) {

        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        for (int i = 0; i < params.length; i++) {
            intent.putExtra(("" + i).trim(), params[i]);
        }
        context.sendBroadcast(intent);
    }

    /**
     * Uses the same indexing as sendBroadcastSerializable and adds one object under the fixed key
     * "Parcelable"; with no extra params, only that key is set.
     */
    public void sendBroadcastParcelableX(Context context, String action, Parcelable parcelable, Serializable... params) {

        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra("Parcelable", parcelable);
        for (int i = 0; i < params.length; i++) {
            intent.putExtra(("" + i).trim(), params[i]);
        }
        context.sendBroadcast(intent);
    }

    /**
     * Reuses one Toast so that rapid messages replace the text instead of stacking.
     */
    public void toastx(String message) {
        if (xToast == null) {
            xToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            xToast.setText(message);
        }
        xToast.show();
    }

    /**
     * Returns the adapter from the system BluetoothManager; on a device without Bluetooth this is
     * null, which isSupportBluetooth then reports.
     */
    private BluetoothAdapter getBluetoothAdapterBLE() {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return bluetoothManager.getAdapter();
    }

    private boolean isSupportBluetooth() {
        L.sdk("检查是否设备支持蓝牙...");
        if (myBluetoothAdapter == null) {
            return false;
        } else {
            return true;
        }
    }

    private boolean isSupportBLE() {
        L.sdk("检查是否设备支持BLE蓝牙...");
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * Runs once from the constructor. A device without BLE support still gets an instance and is
     * only warned by toast and log.
     */
    private void initBluetoothAdapter() {
        L.sdk("初始化蓝牙BluetoothAdapter");
        if (myBluetoothAdapter == null) {
            myBluetoothAdapter = getBluetoothAdapterBLE();
            if (!isSupportBluetooth() || !isSupportBLE()) {
                toastx("设备不支持蓝牙4.0.");
                L.sdk("设备不支持蓝牙4.0.");
            }
        }
    }

    /**
     * Returns false for a null gatt and otherwise whatever gatt.discoverServices returns; the
     * actual result arrives later in onServicesDiscovered.
     */
    private boolean discoverServices(BluetoothGatt gatt) {
        L.sdk("gatt已连接,正在discoverServices...");
        if (gatt == null) {
            L.sdk("gatt=null");
            return false;
        } else {
            try {
                // Blocks the calling callback thread for 500 ms before asking for discovery.
                Thread.sleep(500);
            } catch (Exception e) {
                L.sdk(e);
            }
            return gatt.discoverServices();
        }
    }

    private BluetoothGatt getBluetoothGatt(BluetoothDevice device, boolean isAutoConnect, BluetoothGattCallback bluetoothlegattcallback) {
        return device.connectGatt(context, isAutoConnect, bluetoothlegattcallback);
    }

    /**
     * For one characteristic, turns notifications on locally, queues a read of its current value,
     * then queues a write of the config descriptor. Returns the local enable result, or false if
     * the service or a notify/indicate characteristic with that UUID is missing.
     */
    private boolean enableNotification(BluetoothGatt gatt, UUID servicesuuid, UUID characteruuid) {
        boolean success = false;
        BluetoothGattService service = gatt.getService(servicesuuid);
        if (service == null) {
            return false;
        }
        BluetoothGattCharacteristic characteristic = findNotifyCharacteristic(service, characteruuid);
        if (characteristic == null) {
            return false;
        }
        success = gatt.setCharacteristicNotification(characteristic, true);
        // Queued before the success check, so the read is requested even if the local enable
        // failed, and it sits ahead of the descriptor write below.
        enqueueGattOperation(gatt, characteristic);
        if (!success) {
            return false;
        }
        BluetoothGattDescriptor descriptor = null;
        List<BluetoothGattDescriptor> list = characteristic.getDescriptors();
        // Every descriptor with the config UUID is queued, and the notify value wins when both
        // properties are set. findNotifyCharacteristic only returns characteristics with one of
        // the two bits, so a value is always set.
        for (BluetoothGattDescriptor bluetoothGattDescriptor : list) {
            descriptor = bluetoothGattDescriptor;
            if (descriptor != null && CLIENT_CHARACTERISTIC_CONFIG.equals(descriptor.getUuid())) {
                if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                } else if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                }
                // The descriptor write is queued and runs once earlier GATT operations complete.
                L.sdk("---enableNotification,writeType: " + characteristic.getWriteType());
                enqueueGattOperation(gatt, descriptor);
            }
        }

        return success;
    }

    /**
     * Adds the operation to the tail and tries to start work at once; if an operation is already
     * running, the new one waits.
     */
    private synchronized void enqueueGattOperation(BluetoothGatt gatt, Object operation) {
        gattOperationQueue.add(operation);
        nextGattOperation(gatt, false);
    }

    /**
     * completed is true only from the read and descriptor-write callbacks, which clear the busy
     * flag. The loop keeps taking items while nothing is running, and a start call that returns
     * false leaves busy false, so that item is dropped and the next one is tried. For example,
     * with queue [read A, write D], read A is accepted and the loop stops; onCharacteristicRead
     * then starts write D.
     */
    private synchronized void nextGattOperation(BluetoothGatt gatt, boolean completed) {
        if (completed) {
            gattOperationBusy = false;
        }
        while (!gattOperationBusy && !gattOperationQueue.isEmpty()) {
            Object operation = gattOperationQueue.removeFirst();
            if (operation instanceof BluetoothGattDescriptor) {
                BluetoothGattDescriptor descriptor = (BluetoothGattDescriptor) operation;
                BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
                // The characteristic's own write type is saved, set to default only for the
                // descriptor write call, then put back, so later characteristic writes see it
                // unchanged.
                int storedProperty = characteristic.getWriteType();
                characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                gattOperationBusy = gatt.writeDescriptor(descriptor);
                characteristic.setWriteType(storedProperty);
            } else {
                gattOperationBusy = gatt.readCharacteristic((BluetoothGattCharacteristic) operation);
            }
        }
    }

    //先找支持notify的特征，找不到再找支持indicate的
    private BluetoothGattCharacteristic findNotifyCharacteristic(BluetoothGattService service, UUID uuid) {
        // Returns null when no characteristic matches, including for an empty list, because a pass
        // that ends without a break has just set characteristic to null.
        BluetoothGattCharacteristic characteristic = null;
        List<BluetoothGattCharacteristic> list = service.getCharacteristics();
        for (BluetoothGattCharacteristic bluetoothGattCharacteristic : list) {
            characteristic = bluetoothGattCharacteristic;
            // A characteristic is taken only when it has the wanted property bit and its UUID
            // matches. For example, a matching characteristic that only indicates fails the first
            // pass and is returned by the second.
            if (((bluetoothGattCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0
                    || !uuid.equals(characteristic.getUuid()))) {
                characteristic = null;
            } else {
                break;
            }
        }
        if (characteristic != null) {
            return characteristic;
        } else {
            for (BluetoothGattCharacteristic bluetoothGattCharacteristic : list) {
                characteristic = bluetoothGattCharacteristic;
                if (((bluetoothGattCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) == 0
                        || !uuid.equals(characteristic.getUuid()))) {
                    characteristic = null;
                } else {
                    break;
                }
            }
        }
        return characteristic;
    }

    /**
     * Reads the adapter field directly, so it needs a non-null adapter; scanBLEDevice checks that
     * first.
     */
    public boolean isEnableBluetooth() {
        L.sdk("检查是否开启蓝牙...");
        return myBluetoothAdapter.isEnabled();
    }

    /**
     * Does nothing when there is no adapter or Bluetooth is already on; enable() only requests the
     * change, which completes later.
     */
    public void enableBluetooth() {
        L.sdk("正在开启蓝牙...");
        if (isSupportBluetooth()) {
            if (!isEnableBluetooth()) {
                myBluetoothAdapter.enable();
            }
        }
    }

    /**
     * Needs a non-null, enabled adapter and otherwise only logs. With enable true it starts the LE
     * scan, broadcasts start and lets stopScanDevice end the scan after time ms. With enable false
     * it only reschedules stopScanDevice to run after time ms, so passing 0 stops the scan on the
     * handler's next turn.
     */
    public void scanBLEDevice(boolean enable, long time) {
        if (myBluetoothAdapter != null && isEnableBluetooth()) {
			if (enable) {
				L.sdk("蓝牙扫描开始...");
				// Removing first keeps a single pending stop, so a second start replaces the
				// earlier deadline.
				mHandler.removeCallbacks(stopScanDevice);
				mHandler.postDelayed(stopScanDevice, time);
				myBluetoothAdapter.startLeScan(myleScanCallback);
				sendBroadcastSerializable(context, Bluetooth_BLE_API.Broadcast_Action_ScanBLEDevice_STATE, Bluetooth_BLE_API.ScanBLEDevice_STATE_START);
			} else {
				L.sdk("蓝牙主动终止扫描...");
				mHandler.removeCallbacks(stopScanDevice);
				mHandler.postDelayed(stopScanDevice, time);
			}
        } else {
            L.sdk("蓝牙myBluetoothAdapter==null 或没开启");
        }
    }

    /**
     * connectGatt with autoConnect false starts a direct connection and routes callbacks to
     * myBluetoothGattCallback. If anything throws, gatt keeps its previous value.
     */
    public void createBluetoothGatt(BluetoothDevice device) {
        L.sdk("create new gatt.");
        try {
            Thread.sleep(100);
            gatt = getBluetoothGatt(device, false, myBluetoothGattCallback);
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    /**
     * Returns false when there is no gatt or the sleep is interrupted. Otherwise it arms the 20 s
     * timeout, broadcasts the connecting state and returns gatt.connect(), which only reports that
     * the attempt started; the real result arrives in onConnectionStateChange.
     */
    public boolean connectGatt() {
        try {
            L.sdk("判断是否已经有gatt及其是否连接中?");
            if (gatt != null) {
                isCloseGATT = false;
                mHandler.removeCallbacks(gatt_connect_timeout_fail);
                mHandler.postDelayed(gatt_connect_timeout_fail, Gatt_CONNECT_TIEMOUT);
                Thread.sleep(500);
                L.sdk("正在连接gatt...");
                sendBroadcastSerializable(context, Broadcast_Action_Gatt_CONNECT_STATE, Gatt_CONNECT_STATE_CONNECTING);
                return gatt.connect();
            }
        } catch (Exception e) {
            L.sdk(e);
        }
        return false;
    }

    /**
     * With no gatt, the call on null throws inside the try and is only logged. The gatt stays
     * open; closeBluetoothGatt releases it.
     */
    public void disconnectBluetoothGatt() {
        isCloseGATT = false;
        try {
            Thread.sleep(100);
            gatt.disconnect();
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    /**
     * Does nothing when gatt is null. After a close the gatt is discarded, so connectGatt returns
     * false until createBluetoothGatt builds a new one.
     */
    public void closeBluetoothGatt() {
        L.sdk("close gatt.");
        if (gatt != null) {
            isCloseGATT = true;
            isConnectGATT = false;
            try {
                Thread.sleep(100);
                gatt.close();
                gatt = null;
            } catch (Exception e) {
                L.sdk(e);
            }
        }
    }


    /**
     * Starts bonding and returns whether the request was accepted. Bonding progress is not tracked
     * here, though onConnectionStateChange skips discovery while bonding is in progress.
     */
    public boolean createBond(BluetoothDevice device) {
        try {
            return device.createBond();
        } catch (Exception e) {
            L.sdk(e);
        }
        return false;
    }

    /**
     * Returns false if the hidden method cannot be found or invoked on this platform, and logs any
     * reflection error.
     */
    public boolean cancelPairingUserInput(BluetoothDevice device) {
        //配对请求界面取消，此方法是隐藏的，所以需要用反射获取
        try {
            Method createBondMethod = BluetoothDevice.class.getMethod("cancelPairingUserInput");
            return (Boolean) createBondMethod.invoke(device);
        } catch (Exception e) {
            L.sdk(e);
        }
        return false;
    }

    /**
     * Looks up the service and then the characteristic on the current gatt, returning false at the
     * first missing one. The write goes straight to the gatt, outside the read and descriptor
     * queue, and onCharacteristicWrite only logs its outcome.
     */
    public boolean writeCharacteristic(UUID ServiceUuid, UUID CharacteristicUuid, byte[] bytes) {
        L.sdk("开始writeCharacteristic");
        if (gatt == null) {
            L.sdk("gatt=null.");
            return false;
        } else {
            BluetoothGattService gattService = gatt.getService(ServiceUuid);
            if (gattService == null) {
                L.sdk("BluetoothGattService=" + ServiceUuid.toString() + " is null.");
                return false;
            } else {
                BluetoothGattCharacteristic chara = gattService.getCharacteristic(CharacteristicUuid);
                if (chara == null) {
                    L.sdk("BluetoothGattCharacteristic=" + CharacteristicUuid.toString() + " is null.");
                    return false;
                } else {
                    L.sdk("writeCharacteristic:BluetoothGattService=" + ServiceUuid.toString() + ",BluetoothGattCharacteristic=" + CharacteristicUuid.toString());
                    chara.setValue(bytes);
                    chara.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                    L.sdk("正在写入BluetoothGattCharacteristic...");
                    return gatt.writeCharacteristic(chara);
                }
            }
        }

    }

	//连接扫描到的设备方式2：停止扫描，已有gatt则直接连接，否则重建gatt再连接
	public void handlerScanResultToConnectDeivceByMode2(BluetoothDevice device) {
		
		// If Bluetooth is on, this reschedules the scan stop with zero delay before connecting.
		scanBLEDevice(false,0);
		// connectGatt returns false when no gatt exists, so a fresh one is built for this device.
		// An existing gatt is reconnected as it is, and the device argument is then not used.
		if(!connectGatt()){
			L.sdk("没有gatt或已close.");
			closeBluetoothGatt();
			createBluetoothGatt(device);
			connectGatt();
		}else{
			L.sdk("已存在gatt,并connected.");
		}
		
	}
	
	//关闭旧gatt，为列表中选中的设备重新创建gatt并连接
	public void selectDeivceToConnectAtList(BluetoothDevice device) {
		
		// Unlike mode 2, this always discards the current gatt, so the connection is rebuilt for
		// the given device each time.
		closeBluetoothGatt();
		createBluetoothGatt(device);
		connectGatt();
		
	}
}
