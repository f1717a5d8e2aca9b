/*
 * Application base class whose onCreate first creates the shared api instance and initialises the
 * preferences, Wi-Fi, socket and Bluetooth helpers. It then loads the subclass config, sets up the
 * crash handler when a config exists, and starts Volley and/or OkHttp as the subclass chooses.
 * After registering itself for activity lifecycle callbacks, which forward created and started
 * events to overridable hooks, it calls the subclass init() last, so init can rely on everything
 * above being ready. An exception thrown by init is logged instead of stopping startup.
 */
package hyl.xsdk.sdk.framework;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.bluetooth.XBluetoothDeviceOutputControlUtils;
import hyl.xsdk.sdk.api.android.other_api.socket.socket_server_client.XServerAndClientSocketControlUtils;
import hyl.xsdk.sdk.api.android.utils.wifi.XWifiUtils;
import hyl.xsdk.sdk.api.android.other_api.XVolleyUtils;
import hyl.xsdk.sdk.api.android.other_api.okhttp.XOkHttpUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XTempData;
import hyl.xsdk.sdk.api.operation.base.model.XConfig;
import hyl.xsdk.sdk.framework.controller.support.XCrashHandler;

import okhttp3.Interceptor;

/**
 * 应用基类: 初始化 api、SharePreferences、配置、网络框架及崩溃处理,再交给子类 init()
 */
public abstract class XApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Static so any code can reach it; it is assigned in onCreate and stays null until the
     * application has been created.
     */
    public static Android_API api;
    public XConfig xConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        api = Android_API.getInstance(this);
        XSharePreferencesUtils.init(this);
        XWifiUtils.init(this);
        XServerAndClientSocketControlUtils.init(this);
        XBluetoothDeviceOutputControlUtils.init(this);
        xConfig = initXConfig();
        // A null config skips crash handler setup; the crash file name is taken from the config.
        if (xConfig != null) {
            XCrashHandler.getInstance(this, xConfig.AppCrashFileName);
        }
        // Each flag is stored in XTempData and also decides here whether that network client is
        // initialised at all.
        XTempData.isEnableVolley = isEnableVolley();
        if (XTempData.isEnableVolley) {
            XVolleyUtils.init(this);
        }
        XTempData.isEnableOkHttp = isEnableOkHttp();
        if (XTempData.isEnableOkHttp) {
            // The subclass interceptor is passed straight through; per the abstract method's note,
            // returning null makes the framework use its default.
            XOkHttpUtils.init(this, getOKHttpApplicationInterceptor());
        }
        registerActivityLifecycleCallbacks(this);
        try {
            init();
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    /**
     * 应用的配置(url,token等)
     */
    public abstract XConfig initXConfig();

    /**
     * 子类初始化
     */
    public abstract void init();

    public abstract boolean isEnableVolley();

    public abstract boolean isEnableOkHttp();

    /**
     * OkHttp 的应用拦截器,null 时使用框架默认的
     */
    public abstract Interceptor getOKHttpApplicationInterceptor();

    /**
     * Empty hooks for subclasses, called from onActivityCreated and onActivityStarted; the other
     * lifecycle callbacks below do nothing.
     */
    public void notifyActivityCreated(Activity activity) {
    }

    public void notifyActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        notifyActivityCreated(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        notifyActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
