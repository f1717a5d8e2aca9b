/*
 * Starts X5 core pre-initialization from a service: onCreate passes the application context to
 * QbSdk.preInit and logs whether the X5 view core was used. onBind returns null, so the service
 * can only be started, not bound.
 */
package hyl.xsdk.sdk.api.android.other_api.qq.webview_x5;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.smtt.sdk.QbSdk;

import hyl.xsdk.sdk.api.android.utils.L;

/**
 * X5 WebView内核的预加载服务
 */
public class X5ProcessInitService extends Service {

    @Override
    public void onCreate() {
        QbSdk.preInit(getApplicationContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5) {
                L.sdk("---X5ProcessInitService,预加载x5浏览器内核是否成功: " + isX5);
            }

            @Override
            public void onCoreInitFinished() {
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
