/*
 * Serializable pair of a GATT service UUID string and its characteristic UUID strings.
 */
package hyl.xsdk.sdk.api.android.bluetooth.demo.ble;

import java.io.Serializable;
import java.util.List;

public class XDemoBeanBluetoothGattService implements Serializable {
    public String gattUuid;
    public List<String> characteristicsServiceUuids;
}
