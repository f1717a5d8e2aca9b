/*
 * Describes a USB device or USB serial device, with its identity taken from deviceUUID alone. The
 * same device plugged into a different port therefore still matches an existing entry in sets and
 * maps, and the name, customType and usbPortName have no effect on equality.
 */
package hyl.xsdk.sdk.api.android.other_api.usb.base;

import hyl.xsdk.sdk.api.android.base.XBaseDeviceInfo;

import java.util.Objects;

/**
 * usb设备/usb串口设备信息,deviceUUID相同即为同一设备
 */
public class XUsbDeviceInfo extends XBaseDeviceInfo {
    /**
     * 设备唯一标识,由设备的名称、pid、vid等生成
     */
    public String deviceUUID;
    /**
     * 设备当前所在的usb端口名(每次插入可能不同)
     */
    public String usbPortName;

    /**
     * deviceName and customType are inherited fields of XBaseDeviceInfo.
     */
    public XUsbDeviceInfo(String deviceName, String deviceUUID, String customType, String usbPortName) {
        this.deviceName = deviceName;
        this.deviceUUID = deviceUUID;
        this.customType = customType;
        this.usbPortName = usbPortName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        return Objects.equals(deviceUUID, ((XUsbDeviceInfo) obj).deviceUUID);
    }

    @Override
    public int hashCode() {
        return Objects.hash(deviceUUID);
    }
}
