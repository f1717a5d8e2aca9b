// Stand-in for the VIN OCR library's VinConfig: the text for a recognition engine error code (the camera OCR is not rebuilt).
package com.ocrgroup.utils;

public class VinConfig {
    public static String getErrorInfo(int code) {
        if (code == com.ocrgroup.vin.VINAPI.ERROR_NO_ENGINE) {
            return "VIN recognition engine not available";
        }
        return "unknown error " + code;
    }
}
