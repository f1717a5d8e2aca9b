// Stand-in for the Sunmi printer helper's AidlUtil: the built-in printer, a device, not rebuilt; it takes bytes, bitmaps and paper cuts.
package com.sunmi.printerhelper.utils;

import android.content.Context;
import android.graphics.Bitmap;

public class AidlUtil {
    private static final AidlUtil INSTANCE = new AidlUtil();
    private boolean connected;

    public static AidlUtil getInstance() {
        return INSTANCE;
    }

    public void connectPrinterService(Context context) {
        connected = true;
    }

    public void sendRawData(byte[] data) {
    }

    public void printBitmap(Bitmap bitmap) {
    }

    public void cutPaper() {
    }
}
