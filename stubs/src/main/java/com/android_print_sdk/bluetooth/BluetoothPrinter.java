// Stand-in for the label printer SDK's BluetoothPrinter: a Bluetooth label printer, not rebuilt; it reports the connection to its handler, takes the label commands and reports them printed.
package com.android_print_sdk.bluetooth;

import android.os.Handler;

import com.android_print_sdk.PrinterType;

public class BluetoothPrinter {
    public static final int STATE_CONNECTING = 100;
    public static final int STATE_CONNECTED = 101;
    public static final int STATE_CONNECT_FAILED = 102;
    public static final int STATE_CLOSED = 103;

    private final String address;
    private PrinterType printerType;
    private String encoding = "GBK";
    private Handler handler;
    private boolean connected;

    public BluetoothPrinter(String address, int type) {
        this.address = address;
    }

    public void setCurrentPrintType(PrinterType type) {
        printerType = type;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    private void report(int state) {
        if (handler != null) {
            handler.sendEmptyMessage(state);
        }
    }

    /** Reports connecting, then connected (or failed when no address was given). */
    public void openConnection() {
        report(STATE_CONNECTING);
        connected = address != null && address.length() > 0;
        report(connected ? STATE_CONNECTED : STATE_CONNECT_FAILED);
    }

    public boolean isConnected() {
        return connected;
    }

    public void close() {
        if (connected) {
            connected = false;
            report(STATE_CLOSED);
        }
    }

    public void setPage(int pageWidth, int pageHeight) {
    }

    public void drawText(int x, int y, int width, int height, String text, int fontSize, int rotate, int bold, boolean reverse, boolean underline) {
    }

    public void drawQrCode(int x, int y, int ver, int size, String text, int rotate) {
    }

    /** Ends the label; true when the printer was connected to take it. */
    public boolean labelPrint(int horizontal, int copies) {
        return connected;
    }
}
