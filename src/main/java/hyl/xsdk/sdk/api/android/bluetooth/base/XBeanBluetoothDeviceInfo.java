/*
 * Bluetooth device descriptor whose identity is its address alone: equals and hashCode look only
 * at deviceAddress, so two entries with different names or printer settings but the same address
 * count as one in lists and hash-based collections.
 */
package hyl.xsdk.sdk.api.android.bluetooth.base;

import hyl.xsdk.sdk.api.android.base.XBaseDeviceInfo;

import java.util.Objects;

public class XBeanBluetoothDeviceInfo extends XBaseDeviceInfo {

    public String deviceAddress;

    public boolean isUserSelect;


    public XBeanBluetoothDeviceInfo(String deviceName, String deviceAddress) {

        // Delegates with printCommandType 0, printerPagerSize 80 and printerDPI 200 as the values
        // used when only name and address are known.
        this(deviceName, deviceAddress, 0, 80, 200);
    }

    public XBeanBluetoothDeviceInfo(String deviceName, String deviceAddress, int printCommandType, int printerPagerSize, int printerDPI) {

        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
        this.printCommandType = printCommandType;
        this.printerPagerSize = printerPagerSize;
        this.printerDPI=printerDPI;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        XBeanBluetoothDeviceInfo xBeanBluetoothDeviceInfo = (XBeanBluetoothDeviceInfo) obj;
        return Objects.equals(deviceAddress, xBeanBluetoothDeviceInfo.deviceAddress);
    }

    @Override
    public int hashCode() {

        return Objects.hash(deviceAddress);
    }

}
