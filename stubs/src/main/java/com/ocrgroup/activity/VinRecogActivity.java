// Stand-in for the VIN OCR library's VinRecogActivity: camera OCR (album picture recognition), not rebuilt; it hands on nothing and closes with RESULT_CANCELED.
package com.ocrgroup.activity;

import android.app.Activity;
import android.os.Bundle;

public class VinRecogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
