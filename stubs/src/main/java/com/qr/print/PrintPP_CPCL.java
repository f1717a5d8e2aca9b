// Stand-in for the QR386A label printer SDK's PrintPP_CPCL: a Bluetooth printer, not rebuilt; it connects to nothing, takes the label commands and reports them printed.
package com.qr.print;

public class PrintPP_CPCL {
    private boolean connected;

    /** Reports the printer at the given address as connected. */
    public boolean connect(String name, String address) {
        connected = address != null && address.length() > 0;
        return connected;
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        connected = false;
    }

    public void pageSetup(int pageWidth, int pageHeight) {
    }

    public void drawText(int x, int y, String text, int fontSize, int rotate, int bold, boolean reverse, boolean underline) {
    }

    public void drawText(int x, int y, int width, int height, String text, int fontSize, int rotate, int bold, boolean reverse, boolean underline) {
    }

    public void drawLine(int lineWidth, int startX, int startY, int endX, int endY, boolean fullline) {
    }

    public void drawQrCode(int x, int y, String text, int rotate, int ver, int lel) {
    }

    /** Ends the page; true when the printer was connected to take it. */
    public boolean print(int horizontal, int skip) {
        return connected;
    }
}
