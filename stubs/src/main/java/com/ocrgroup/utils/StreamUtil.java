// Stand-in for the VIN OCR library's StreamUtil: installs the recognition engine's licence and model files; there is no engine here, so nothing is installed.
package com.ocrgroup.utils;

import android.content.Context;

public class StreamUtil {
    public static void initLicenseFile(Context context, String fileName) {
    }
}
