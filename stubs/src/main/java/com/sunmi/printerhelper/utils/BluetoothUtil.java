// Stand-in for the Sunmi printer helper's BluetoothUtil: the built-in printer over Bluetooth, a device, not rebuilt; it takes bytes and reports them written.
package com.sunmi.printerhelper.utils;

import android.content.Context;

public class BluetoothUtil {
    private static boolean connected;

    public static boolean connectBlueTooth(Context context) {
        connected = true;
        return true;
    }

    /** True when the bytes were taken. */
    public static boolean sendData(byte[] bytes) {
        return connected && bytes != null;
    }
}
