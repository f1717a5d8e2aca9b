/*
 * Shows a print-preview image for an order and sends that order to a Bluetooth printer on request.
 * setView registers a broadcast receiver, starts ConnectPrinterService if it is not running, and
 * reads the tag and order JSON from extras "0" and "1". After a one-second delay, the handler
 * broadcasts a preview request carrying the tag, this class's simple name and the JSON. Replies
 * carry a Base64 image, sent whole or in numbered chunks. The receiver joins these and decodes the
 * result into iv_preview on the UI thread. onDestroy unregisters the receiver and recycles the
 * last bitmap.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.mine.setting.PrinterSettingActivity;
import com.talvonia.tryshopping.x_ui.service.ConnectPrinterService;
import com.talvonia.tryshopping.xsdkoperation.XKuaimaiPrintUtil;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XBitmapUtils;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.framework.controller.support.XWeakHandler;

/**
 * 显示base64转码图片
 */
public class PreviewPrintImageActivity extends XBaseActivity {

    ImageView iv_preview;
    String base64Data;
    String tag;
    String json_orderDetail;
    Bitmap bitmap;

    @Override
    public void setView() {
        // The handler ignores the message contents: any message it receives shows the loader and
        // sends one preview request.
        xWeakHandler = new XWeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {//请求生成打印预览图
                showLoad();

                // The action is app name + version code + a constant, so the responder must build
                // the same string. Passing the simple class name lets replies be routed back to
                // this screen.
                api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_kuaimai_print_preview, tag, activity.getClass().getSimpleName(),
                        json_orderDetail);
                return true;
            }
        });
        // Registered before the delayed request is sent, so a reply cannot arrive before the
        // receiver is listening.
        this.registerBroadcastReceiver();
        //未运行时启动ConnectPrinterService
        if (!api.isServiceRunning(ConnectPrinterService.class.getName())) {
            L.sdk("--没有启动ConnectPrinterService");
            api.startService(ConnectPrinterService.class);
        }
        setXTitleBar_CenterText("打印预览");
        tag = this.getIntent().getStringExtra("0");
        json_orderDetail = this.getIntent().getStringExtra("1");
        iv_preview = this.getImageView(R.id.iv_preview);
        this.setTextView(R.id.tv_submit, "打印图片");

        // By the time this fires, tag and json_orderDetail have already been read, so the
        // broadcast carries real values.
        xWeakHandler.sendEmptyMessageDelayed(0, 1000);//1秒后
    }

    @Override
    public int getContentView() {
        return R.layout.a_activity_preview_print;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.tv_submit};
    }

    @Override
    public int initTheme() {
        return R.style.x_AppTheme_background_f8f8f8;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterBroadcastReceiver();
        try {
            if (bitmap != null) {
                // Only the most recently decoded bitmap is held here. Any exception from recycling
                // is swallowed so destruction continues.
                bitmap.recycle();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_submit) {
            // With a connected socket, printing happens immediately. Otherwise this tap only opens
            // printer settings when no device is saved, or starts connecting to the saved one.
            // Printing then needs another tap.
            if (App.bluetooth_Socket_api.socket != null && App.bluetooth_Socket_api.socket.isConnected()) {
                XKuaimaiPrintUtil.kmPrint(tag, json_orderDetail, null);
            } else {
                String spp = api.getStringBySharedPreferences("SP_Bluetooth_Device_Socket_0", 1);
                if (TextUtils.isEmpty(spp)) {
                    startActivityWithAnim(PrinterSettingActivity.class, false);
                } else {
                    this.toast("正在连接蓝牙打印机...");
                    App.bluetooth_Socket_api.connectDeviceByBluetoothSocket_SPPUUID(spp);
                }
            }
        }
    }


    //=======================================
    //        广播接收
    //=======================================
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action_ = intent.getAction();
            String tag_ = intent.getStringExtra("0");
            String className = intent.getStringExtra("1");
            if (action_.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Notify_kuaimai_preview_base64)) {
                // Replies addressed to another screen's class name are dropped. The comparison
                // ignores case.
                if (!className.equalsIgnoreCase(activity.getClass().getSimpleName())) {
                    return;
                }
                // Chunk protocol: extra "3" is the total chunk count, "4" the zero-based index,
                // "2" the payload. Example with 3 chunks: index 0 resets the buffer and returns
                // because 0 < 2; index 1 returns because 1 < 2; index 2 reaches 2 < 2, which is
                // false, so decoding runs. Chunks are joined in arrival order.
                int count = intent.getIntExtra("3", 0);
                if (count > 0) {
                    int sortCode = intent.getIntExtra("4", 0);
                    if (sortCode == 0) {
                        base64Data = "";
                    }
                    base64Data += intent.getStringExtra("2");
                    count--;
                    if (sortCode < count) {
                        return;
                    }
                } else {
                    // A count of 0 or a missing count means the whole image came in one message.
                    base64Data = intent.getStringExtra("2");
                }
                // The decode and view update are posted to the UI thread through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoad();
                        // The loader is hidden even when the data is empty or fails to decode. In
                        // those cases the previous image stays on screen.
                        if (!XStringUtils.isEmpty(base64Data)) {
                            bitmap = XBitmapUtils.getBitmapFromBase64(base64Data);
                            if (bitmap != null) {
                                XBitmapUtils.setImageViewFillWidth(iv_preview, bitmap);
                            }
                        }
                    }
                });
            }
        }
    };

    public void registerBroadcastReceiver() {
        // Registers for only the notify action that onReceive checks for, using the same app name
        // + version code prefix.
        api.registerBroadcastReceiver(myBroadcastReceiver, api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Notify_kuaimai_preview_base64);
    }

    public void unregisterBroadcastReceiver() {
        // Called from onDestroy to pair with the registration made in setView.
        api.unregisterReceiver(myBroadcastReceiver);
    }


}
