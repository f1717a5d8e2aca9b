package com.talvonia.tryshopping.util;

import android.os.Handler;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.R;

/**
 * Toast替代类
 */
public class ToastCustom {

    /**
     * new Handler() binds to the looper of the thread that first loads this class, so posted work
     * runs on that thread.
     */
    private static final Handler HANDLER = new Handler();
    private static Toast toast;

    public static void customToast(final CharSequence msg) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // One Toast is created and reused, with the icon added before the text on first
                // creation. Later calls update its text and show it again.
                if (toast == null) {
                    toast = Toast.makeText(AppBridge.AppContext(), msg, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    // The cast assumes the default toast view is a LinearLayout.
                    LinearLayout toastView = (LinearLayout) toast.getView();
                    ImageView iconView = new ImageView(AppBridge.AppContext());
                    iconView.setImageResource(R.mipmap.init_toast_custom);
                    toastView.addView(iconView, 0);
                }
                toast.setText(msg);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }
}
