/*
 * Opens with no title bar, broadcasts that the USB device is opened, and finishes at once.
 */
package hyl.xsdk.sdk.framework.view.activity;

import android.view.View;

import hyl.xsdk.R;

public class XActivity_AutoGetUSBDevicePermission extends XActivity {

    @Override
    public int getContentView() {
        return R.layout.x_activity_auto_get_usb_device_permission;
    }

    @Override
    public void initView() {
        setXTitleBar_Hide();
        api.sendBroadcastSerializable("the_usb_device_is_opened_and_broadcast_to_start");
        finish();
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{
        };
    }

    /**
     * This empty override replaces the base onClick, so no click finishes this activity.
     */
    @Override
    public void onClick(View v) {

    }
}
