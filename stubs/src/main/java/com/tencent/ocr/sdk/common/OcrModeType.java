// Stand-in for the Tencent OCR SDK's OcrModeType: how recognition is started (the camera OCR is not rebuilt).
package com.tencent.ocr.sdk.common;

public enum OcrModeType {
    OCR_DETECT_MANUAL
}
