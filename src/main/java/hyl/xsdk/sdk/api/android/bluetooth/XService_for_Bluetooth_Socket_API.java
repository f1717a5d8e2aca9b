/*
 * Runs a socket service that also follows Bluetooth device discovery. On init it registers a
 * receiver for the discovery-started, device-found and discovery-finished broadcasts, then calls
 * the subclass's initBluetoothSocketService. onDestroy unregisters that receiver before the
 * parent's teardown. The receiver logs each event and hands it to one of three abstract notify
 * hooks, so subclasses supply only the reactions.
 */
package hyl.xsdk.sdk.api.android.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.ParcelUuid;

import hyl.xsdk.sdk.api.android.other_api.socket.socket_server_client.XServerAndClientSocketService;
import hyl.xsdk.sdk.api.android.utils.L;

public abstract class XService_for_Bluetooth_Socket_API extends XServerAndClientSocketService {
    @Override
    public void initServerAndClientSocketService() {
        // Registering first means discovery broadcasts started during subclass setup already reach
        // the receiver.
        registerBaseBroadcastReceiver_base_bluetooth_socket_api();
        initBluetoothSocketService();
    }

    @Override
    public void onDestroy() {
        // Removing the receiver here stops notify hooks from running after the service is
        // destroyed.
        unRegisterBaseBroadcastReceiver_base_bluetooth_socket_api();
        super.onDestroy();
    }

    public BroadcastReceiver baseBroadcastReceiver_base_bluetooth_socket_api = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_STARTED)) {
                L.sdk("开始扫描蓝牙设备...");
                notifyStartScanDevice();
            } else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
                L.sdk("停止扫描蓝牙设备");
                notifyStopScanDevice();
            } else if (action.equals(BluetoothDevice.ACTION_FOUND)) {
                // Broadcasts without a device extra are skipped, so notifyScanCallBackDevice only
                // ever receives a non-null device.
                BluetoothDevice mDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);//获取设备名称和mac地址
                if (mDevice != null) {
                    L.sdk("发现蓝牙设备deviceName=" + mDevice.getName() + ",address=" + mDevice.getAddress() + ",type=" + mDevice.getType());
                    // getUuids may return null when the device's service UUIDs are not cached,
                    // hence the check before looping.
                    ParcelUuid[] uuids = mDevice.getUuids();
                    if (uuids != null) {
                        for (int i = 0; i < uuids.length; i++) {
                            L.sdk("uuid=" + uuids[i].getUuid().toString());
                        }
                    }
                    L.sdk("---------------------------------------");
                    notifyScanCallBackDevice(mDevice);
                }
            }
        }
    };

    public void registerBaseBroadcastReceiver_base_bluetooth_socket_api() {
        // Only these three actions are subscribed, matching the three branches in onReceive.
        api.registerBroadcastReceiver(baseBroadcastReceiver_base_bluetooth_socket_api, BluetoothAdapter.ACTION_DISCOVERY_STARTED, BluetoothDevice.ACTION_FOUND, BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
    }

    public void unRegisterBaseBroadcastReceiver_base_bluetooth_socket_api() {
        api.unregisterReceiver(baseBroadcastReceiver_base_bluetooth_socket_api);
    }

    public abstract void initBluetoothSocketService();

    public abstract void notifyStartScanDevice();

    public abstract void notifyStopScanDevice();

    /**
     * Called once per found-device broadcast, so one device can be reported more than once during
     * a scan.
     */
    public abstract void notifyScanCallBackDevice(BluetoothDevice mDevice);
}
