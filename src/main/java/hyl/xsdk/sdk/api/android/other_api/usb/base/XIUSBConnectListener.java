package hyl.xsdk.sdk.api.android.other_api.usb.base;

import hyl.xsdk.sdk.framework.controller.support.queue.XBaseQueueMessage;

/**
 * usb设备连接 监听器
 */

public interface XIUSBConnectListener {
    /**
     * usb设备通信结果通知
     * @param isSuccess  是否成功
     * @param sDevice    usb接口设备类 {@link XUsbDeviceInfo}
     */
    void onNotifyConnectResultForUsbDevice(boolean isSuccess, XUsbDeviceInfo sDevice);

    /**
     * 发送消息通知
     *
     * @param isSuccess 是否成功
     * @param sDevice   usb设备类 {@link XUsbDeviceInfo}
     * @param msg       消息
     */
    void onNotifySendMessageResultForUsbDevice(boolean isSuccess, XUsbDeviceInfo sDevice, XBaseQueueMessage msg);
}
