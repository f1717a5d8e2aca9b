/*
 * Sends the user to the app market's detail page for the cashbox plugin package so it can be
 * installed, starting the view intent from the Context given at construction.
 */
package com.torderel.cashbox.sdk.launcher;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * 安装钱箱支付插件:打开应用市场中的插件页面
 */
public class InstallationHelper {
    private static final String PLUG_PACKAGE_NAME = "com.torderel.cashbox.sdk";
    private Context mContext;

    public InstallationHelper(Context context) {
        mContext = context;
    }

    public void installation() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PLUG_PACKAGE_NAME));
        // NEW_TASK lets the activity start even when the stored Context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("InstallationHelper", "no app market to install " + PLUG_PACKAGE_NAME, e);
        }
    }
}
