// Stand-in for the VIN OCR library's VINAPI: a licensed recognition engine, not rebuilt; it never initialises, so no licence check is passed.
package com.ocrgroup.vin;

import android.content.Context;

public class VINAPI {
    public static final int ERROR_NO_ENGINE = -1;
    private static VINAPI instance;

    public static synchronized VINAPI getVinInstance() {
        if (instance == null) {
            instance = new VINAPI();
        }
        return instance;
    }

    /** 0 on success; here always ERROR_NO_ENGINE. */
    public int initVinKernal(Context context) {
        return ERROR_NO_ENGINE;
    }

    public void VinSetRecogParam(int param) {
    }

    public void releaseKernal() {
    }
}
