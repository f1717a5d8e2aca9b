/*
 * Holds one Bluetooth device's name, address, scanned UUID strings, GATT services and a connecting
 * flag; equality and hashing use only name and address.
 */
package hyl.xsdk.sdk.api.android.bluetooth.demo.ble;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class XDemoBeanBluetoothDevice implements Serializable {
    public String name;
    public String address;

    public List<String> socketScanUuids;
    public boolean isUserConnecting;

    /**
     * Excluded from equals and hashCode, so devices with differing service lists still compare
     * equal.
     */
    public List<XDemoBeanBluetoothGattService> gattServiceUuids;

    public XDemoBeanBluetoothDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        XDemoBeanBluetoothDevice that = (XDemoBeanBluetoothDevice) o;
        return Objects.equals(name, that.name) &&
                Objects.equals(address, that.address);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, address);
    }
}
