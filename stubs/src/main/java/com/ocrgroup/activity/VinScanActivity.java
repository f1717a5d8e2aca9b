// Stand-in for the VIN OCR library's VinScanActivity: camera OCR (video recognition), not rebuilt; it hands on nothing and closes with RESULT_CANCELED.
package com.ocrgroup.activity;

import android.app.Activity;
import android.os.Bundle;

public class VinScanActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
