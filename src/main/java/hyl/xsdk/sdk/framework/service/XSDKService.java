/*
 * Base Service that gives subclasses a work HandlerThread driven by an XWeakHandler, the shared
 * api, the XApplication config when there is one, and a foreground notification from API 26.
 * onCreate sets these up and then calls the subclass init. onBind caches and returns getIBinder.
 * onDestroy clears handler queues, quits the thread, and cancels the OkHttp or Volley requests
 * tagged with this service.
 */
package hyl.xsdk.sdk.framework.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.other_api.XVolleyUtils;
import hyl.xsdk.sdk.api.android.other_api.okhttp.XOkHttpUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XTempData;
import hyl.xsdk.sdk.api.operation.base.model.XConfig;
import hyl.xsdk.sdk.framework.XApplication;
import hyl.xsdk.sdk.framework.controller.support.XWeakHandler;

public abstract class XSDKService extends Service {

    /**
     * Neither handler here is assigned in this class; if a subclass sets them, onDestroy clears
     * their queues.
     */
    public Handler xHandler;
    public IBinder xBinder;

    public XWeakHandler xWeakHandler;
    private HandlerThread xHandlerThread;
    public XWeakHandler xWorkHandler;
    public XSDKService service;

    public Android_API api;

    /**
     * Stays null unless the application object is an XApplication.
     */
    public XConfig xConfig;
    public String sign;

    private void initHandlerThread(){
        if(xHandlerThread == null){
            xHandlerThread = new HandlerThread("XSDK_HandlerThread_" + getClass().getSimpleName());
            xHandlerThread.start();
        }

        if(xWorkHandler == null){
            xWorkHandler = new XWeakHandler(xHandlerThread.getLooper());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Setup errors are logged, not thrown; the separate second try means a failed notification
        // still lets the thread and init run.
        try {
            this.service = this;

            api = Android_API.getInstance(this);

            if(getApplicationContext() instanceof XApplication){
                this.xConfig = ((XApplication)getApplicationContext()).xConfig;
            }

            // NotificationChannel needs API 26, so the channel is only created inside this API 26
            // branch, where Android_API.startService starts the service in the foreground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //android 8.0以上以前台服务方式启动，并在通知栏显示
                L.sdk("---service startForeground...");
                // The class name serves as both channel id and name, giving each subclass its own
                // channel.
                String channelId = createNotificationChannel(getClass().getName(), getClass().getName());
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
                Notification notification = notificationBuilder.setContentText("服务已启动")
                        .setPriority(NotificationCompat.PRIORITY_MAX) //优先级
                        .setCategory(NotificationCompat.CATEGORY_SERVICE) //分类
                        .setAutoCancel(true)
                        .setOngoing(true) //表示处于运行状态
                        .build();
                // Every subclass uses notification id 1.
                startForeground(1, notification);
            }
        }catch (Exception e){
            L.sdk(e);
        }

        try {
            initHandlerThread();
            init();
        }catch (Exception e){
            L.sdk(e);
        }
    }

    private String createNotificationChannel(String channelId, String channelName){

        NotificationChannel chan = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE); //通知的可见性：私有
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Runs on every create; creating a channel with an existing id does not add a second one.
        notificationManager.createNotificationChannel(chan);

        return channelId;
    }

    @Override
    public IBinder onBind(Intent arg0) {

        xBinder = getIBinder();

        return xBinder;
    }

    @Override
    public void onDestroy() {

        // The queue is cleared before quitting so pending work is dropped rather than run.
        if(xWorkHandler!=null) {
            xWorkHandler.removeCallbacksAndMessages(null);
        }

        if(xHandlerThread!=null){
            xHandlerThread.quit();
        }

        if(xHandler!=null) {
            xHandler.removeCallbacksAndMessages(null);
        }

        if(xWeakHandler!=null){
            xWeakHandler.removeCallbacksAndMessages(null);
        }

        // Cancels only when that library is enabled, using this service as the request tag.
        if (XTempData.isEnableOkHttp) {
            XOkHttpUtils.cancelAllCallByTag(this); //停止当前tag上的所有请求
        }

        if(XTempData.isEnableVolley){
            XVolleyUtils.cancelAllRequestsByTag(this); //取消当前tag上的所有请求
        }

        super.onDestroy();
    }

    public abstract void init();
    public abstract IBinder getIBinder();

}
