// Stand-in for the usb-serial library's SerialInputOutputManager: a device, not rebuilt; a thread that reads the port and hands on what arrives.
package com.hoho.android.usbserial.util;

import com.hoho.android.usbserial.driver.UsbSerialPort;

public class SerialInputOutputManager implements Runnable {
    public interface Listener {
        void onNewData(byte[] data);

        void onRunError(Exception e);
    }

    private final UsbSerialPort port;
    private final Listener listener;
    private volatile boolean running;
    private Thread thread;

    public SerialInputOutputManager(UsbSerialPort port, Listener listener) {
        this.port = port;
        this.listener = listener;
    }

    /** Starts reading on its own thread. */
    public synchronized void start() {
        if (running) {
            throw new IllegalStateException("already started");
        }
        running = true;
        thread = new Thread(this, "SerialInputOutputManager");
        thread.start();
    }

    public synchronized void stop() {
        running = false;
        if (thread != null) {
            thread.interrupt();
        }
    }

    @Override
    public void run() {
        byte[] buffer = new byte[4096];
        try {
            while (running) {
                // With the stub Port from UsbSerialProber, each read waits 200 ms and returns 0,
                // so onNewData is never called.
                int len = port.read(buffer, 200);
                if (len > 0 && listener != null) {
                    byte[] data = new byte[len];
                    System.arraycopy(buffer, 0, data, 0, len);
                    listener.onNewData(data);
                }
            }
        } catch (Exception e) {
            if (running && listener != null) {
                listener.onRunError(e);
            }
        } finally {
            running = false;
        }
    }
}
