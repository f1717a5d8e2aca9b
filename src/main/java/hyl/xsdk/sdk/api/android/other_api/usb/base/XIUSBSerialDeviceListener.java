package hyl.xsdk.sdk.api.android.other_api.usb.base;

import hyl.xsdk.sdk.framework.controller.support.queue.XBaseQueueMessage;

/**
 * usb串口设备 监听器
 */
public interface XIUSBSerialDeviceListener {
    /**
     * 发送消息通知
     * @param isSuccess 是否成功
     * @param sDevice   usb串口设备信息 {@link XUsbDeviceInfo}
     * @param msg       消息
     */
    void onNotifySendMessageResultForUsbSerialDevice(boolean isSuccess, XUsbDeviceInfo sDevice, XBaseQueueMessage msg);

    /**
     * usb串口设备连接结果通知
     * @param isSuccess 是否成功
     * @param sDevice   usb串口设备信息 {@link XUsbDeviceInfo}
     */
    void onNotifyConnectResultForUsbSerialDevice(boolean isSuccess, XUsbDeviceInfo sDevice);

    /**
     * 当接收到usb串口设备的数据时回调
     * @param receiveData 接收到的数据
     * @param sDevice     usb串口设备信息 {@link XUsbDeviceInfo}
     */
    void onReceiveDataForUsbSerialDevice(String receiveData, XUsbDeviceInfo sDevice);
}
