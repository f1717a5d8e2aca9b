// Stand-in for the usb-serial library's UsbSerialPort: a device, not rebuilt; a port that takes bytes and reports them written.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;

public interface UsbSerialPort {
    int PARITY_NONE = 0;
    int PARITY_ODD = 1;
    int PARITY_EVEN = 2;

    UsbSerialDriver getDriver();

    void open(UsbDeviceConnection connection) throws IOException;

    void close() throws IOException;

    void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException;

    /** Returns the number of bytes read into dest within the timeout. */
    int read(byte[] dest, int timeoutMillis) throws IOException;

    /** Returns the number of bytes written. */
    int write(byte[] src, int timeoutMillis) throws IOException;
}
