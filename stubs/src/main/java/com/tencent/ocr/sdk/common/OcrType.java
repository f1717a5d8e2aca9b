// Stand-in for the Tencent OCR SDK's OcrType: what is to be recognised (the camera OCR is not rebuilt).
package com.tencent.ocr.sdk.common;

public enum OcrType {
    VinOCR
}
