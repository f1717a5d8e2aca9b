/*
 * IntentService base that creates the shared api and calls subclass init() in onCreate, then
 * passes each non-null Intent to handlerJobAtWorkThread on the service's worker thread. Exceptions
 * from init or from a job are logged rather than propagated.
 */
package hyl.xsdk.sdk.framework.service;

import android.app.IntentService;
import android.content.Intent;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.L;

/**
 * IntentService 基类: 每个 Intent 在工作线程中依次交给 handlerJobAtWorkThread 处理
 */
public abstract class XIntentService extends IntentService {

    public Android_API api;

    public XIntentService() {
        super("XIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            api = Android_API.getInstance(this);
            init();
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent returns early without reaching the subclass.
        if (intent == null) return;
        try {
            handlerJobAtWorkThread(intent);
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    public abstract void init();

    /**
     * 在工作线程中处理一个任务
     */
    public abstract void handlerJobAtWorkThread(Intent intent);
}
