/*
 * Shows an empty transparent layout, logs its creation, and finishes immediately, doing no other
 * work.
 */
package hyl.xsdk.sdk.framework.view.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import hyl.xsdk.sdk.api.android.utils.L;

public class XActivity_AutoGetUSBDevicePermission_FlutterXSDKPlugin extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.sdk("-------------- " + getClass().getName() + " onCreate() --------------");
        // A transparent empty layout is set before finish(), so the brief screen shows nothing.
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setBackgroundColor(Color.TRANSPARENT);
        setContentView(linearLayout);
        finish();
    }
}
