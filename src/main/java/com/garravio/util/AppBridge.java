/*
 * Keeps one Application in a static field and exposes its context, resources, system services and
 * local broadcasts app-wide. Injection must run before any other method, since each dereferences
 * the stored Application and throws NullPointerException while it is null. The broadcast helpers
 * look up the LocalBroadcastManager on every call.
 */
package com.garravio.util;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 提供一些全局接口调用
 */
public class AppBridge {

    private static Application app;

    private AppBridge() {
    }

    /**
     * Replaces any Application stored earlier.
     */
    public static void Injection(Application app) {
        AppBridge.app = app;
    }

    public static Application App() {
        return app;
    }

    /**
     * context
     *
     * @return application context
     */
    public static Context AppContext() {
        return app.getApplicationContext();
    }

    /**
     * resources
     *
     * @return application resources
     */
    public static Resources AppResources() {
        return app.getResources();
    }

    /**
     * The cast is unchecked, so a T that does not match the service's type fails with
     * ClassCastException where the result is assigned.
     */
    public static <T> T AppSystemService(String name) {
        return (T) app.getSystemService(name);
    }

    /**
     * register broadcast receiver for local broadcast
     *
     * @param broadcastReceiver BroadcastReceiver
     * @param filter            IntentFilter
     * @return the receiver used to register
     */
    public static BroadcastReceiver registerLocalReceiver(BroadcastReceiver broadcastReceiver, IntentFilter filter) {
        // Returns the same receiver so the caller can keep it for unregisterLocalReceiver.
        AppLocalBroadcastManager().registerReceiver(broadcastReceiver, filter);
        return broadcastReceiver;
    }

    public static void unregisterLocalReceiver(BroadcastReceiver broadcastReceiver) {
        AppLocalBroadcastManager().unregisterReceiver(broadcastReceiver);
    }

    public static boolean sendLocalBroadcast(Intent intent) {
        return AppLocalBroadcastManager().sendBroadcast(intent);
    }

    /**
     * Matching receivers run on the calling thread before this returns.
     */
    public static void sendLocalBroadcastSync(Intent intent) {
        AppLocalBroadcastManager().sendBroadcastSync(intent);
    }

    public static LocalBroadcastManager AppLocalBroadcastManager() {
        return LocalBroadcastManager.getInstance(app);
    }
}
