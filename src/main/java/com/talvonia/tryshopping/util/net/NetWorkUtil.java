/*
 * Reports whether the device has a connected active network, using the system ConnectivityManager
 * obtained through AppBridge.
 */
package com.talvonia.tryshopping.util.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garravio.util.AppBridge;

public class NetWorkUtil {

    private NetWorkUtil() {
    }

    /**
     * 是否有网络连接
     */
    public static boolean isNetWorkAvailable() {
        NetworkInfo info = getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, and it counts as unavailable.
        return info != null && info.isConnected();
    }

    public static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) AppBridge.AppSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }
}
