/*
 * Shows messages through one reused, centered Toast. Every showMessage variant ends in the
 * CharSequence version, which posts the work to HANDLER.
 */
package com.garravio.util;

import android.os.Handler;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    private ToastUtil() {
    }

    /**
     * With no Looper given, it posts to the looper of the thread that first loads this class.
     */
    private static final Handler HANDLER = new Handler();
    private static Toast toast;

    public static void initShow(CharSequence text, int duration) {
        toast = Toast.makeText(AppBridge.AppContext(), text, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showMessage(CharSequence msg) {
        showMessage(msg, Toast.LENGTH_SHORT);
    }

    public static void showMessage(int msg) {
        showMessage(msg, Toast.LENGTH_SHORT);
    }

    public static void showMessage(final CharSequence msg, final int len) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // Only the first message builds the Toast, so initShow's CENTER gravity carries
                // over to later messages.
                if (toast == null) {
                    initShow(msg, len);
                } else {
                    toast.setText(msg);
                    toast.setDuration(len);
                    toast.show();
                }
            }
        });
    }

    public static void showMessage(int msg, int len) {
        // The resource id becomes text on the caller's thread.
        String s = AppBridge.AppResources().getString(msg);
        showMessage(s, len);
    }

    public static void cancelMessage() {
    }
}
