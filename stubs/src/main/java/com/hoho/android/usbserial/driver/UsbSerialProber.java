// Stand-in for the usb-serial library's UsbSerialProber: a device, not rebuilt; lists the attached USB devices, each as a driver with one stand-in port.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UsbSerialProber {
    private static final UsbSerialProber DEFAULT = new UsbSerialProber();

    public static UsbSerialProber getDefaultProber() {
        return DEFAULT;
    }

    /** All attached USB devices. */
    public List<UsbDevice> findAllUsbDrivers(UsbManager usbManager) {
        return new ArrayList<>(usbManager.getDeviceList().values());
    }

    /** Every attached USB device as a driver with one port. */
    public List<UsbSerialDriver> findAllUsbSerialDrivers(UsbManager usbManager) {
        List<UsbSerialDriver> result = new ArrayList<>();
        // Each device becomes a one-port driver here, whatever it is, while the library's prober
        // returns only devices that a supported serial driver matches.
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            result.add(new Driver(device));
        }
        return result;
    }

    private static class Driver implements UsbSerialDriver {
        private final UsbDevice device;
        private final List<UsbSerialPort> ports;

        Driver(UsbDevice device) {
            this.device = device;
            this.ports = Collections.<UsbSerialPort>singletonList(new Port(this));
        }

        @Override
        public UsbDevice getDevice() {
            return device;
        }

        @Override
        public List<UsbSerialPort> getPorts() {
            return ports;
        }
    }

    /** Takes bytes and reports them written; never has anything to read. */
    private static class Port implements UsbSerialPort {
        private final UsbSerialDriver driver;
        private UsbDeviceConnection connection;

        Port(UsbSerialDriver driver) {
            this.driver = driver;
        }

        @Override
        public UsbSerialDriver getDriver() {
            return driver;
        }

        @Override
        public void open(UsbDeviceConnection connection) throws IOException {
            if (this.connection != null) {
                throw new IOException("Already open");
            }
            this.connection = connection;
        }

        @Override
        public void close() throws IOException {
            if (connection == null) {
                throw new IOException("Already closed");
            }
            connection.close();
            connection = null;
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            // This only checks that the port is open, and the arguments are ignored.
            if (connection == null) {
                throw new IOException("Connection closed");
            }
        }

        @Override
        public int read(byte[] dest, int timeoutMillis) throws IOException {
            if (connection == null) {
                throw new IOException("Connection closed");
            }
            try {
                // This always waits the whole timeout, then returns 0 with dest untouched.
                Thread.sleep(timeoutMillis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return 0;
        }

        @Override
        public int write(byte[] src, int timeoutMillis) throws IOException {
            if (connection == null) {
                throw new IOException("Connection closed");
            }
            // All bytes are reported as written, but none are sent.
            return src.length;
        }
    }
}
