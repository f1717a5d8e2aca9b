/*
 * Reads this app's versionCode from the package manager, using the application Context from
 * AppBridge; a NameNotFoundException maps to -1.
 */
package com.talvonia.tryshopping.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.garravio.util.AppBridge;

/**
 * 应用版本信息
 */
public class UaInfo {

    /**
     * 当前应用的 versionCode, 取不到时为 -1
     */
    public static int GetVersionCode() {
        Context context = AppBridge.AppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
