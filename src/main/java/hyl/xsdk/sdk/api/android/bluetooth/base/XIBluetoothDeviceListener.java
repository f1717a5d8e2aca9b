/*
 * Callbacks that report Bluetooth connection changes, the success or failure of each write, and
 * incoming text messages; every call identifies the device by both its name and its address.
 */
package hyl.xsdk.sdk.api.android.bluetooth.base;

/**
 * 蓝牙设备状态与读写回调
 */
public interface XIBluetoothDeviceListener {

    void notifyConnectedBluetoothDevice(String deviceName, String deviceAddress);

    void notifyDisconnectedBluetoothDevice(String deviceName, String deviceAddress);

    void notifyWriteBluetoothDeviceSucceed(String deviceName, String deviceAddress, XBeanBluetoothDeviceMessageInfo msgInfo);

    void notifyWriteBluetoothDeviceFailed(String deviceName, String deviceAddress, int errorCode, String errorMessage, XBeanBluetoothDeviceMessageInfo msgInfo);

    void notifyReceiveBluetoothDeviceMessage(String deviceName, String deviceAddress, String message);
}
