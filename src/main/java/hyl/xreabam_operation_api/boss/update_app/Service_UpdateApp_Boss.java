/*
 * Checks the server for the newest app version and acts on the reply. getServiceVersion sends the
 * request through the DailyWork_API made in initialize. The listener copies the reply into the
 * inherited version fields and posts message 0, and the handler either opens the update dialog
 * activity for update types 0 and 1 or downloads at once for any other type. The download callback
 * broadcasts progress, installs the finished APK and stops the service; a failed request or an
 * up-to-date app also stops it.
 */
package hyl.xreabam_operation_api.boss.update_app;

import android.os.Handler;
import android.os.Message;

import hyl.xreabam_operation_api.base.TalvoniaConfig;
import hyl.xreabam_operation_api.base.entity.get_app_last_version.Response_GetAppLastVersion;
import hyl.xreabam_operation_api.daily_work.DailyWork_API;
import hyl.xreabam_operation_api.daily_work.update_app.UpdateDialogActivity_byokhttp_DailyWork;
import hyl.xsdk.sdk.api.android.other_api.okhttp.XOkHttpUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XConstants;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.service.XService_UpdateApp;

import java.io.File;

public class Service_UpdateApp_Boss extends XService_UpdateApp {
    private String message,ok,cancel;
    private DailyWork_API apii;
    @Override
    public void initialize() {
        // Must run before getServiceVersion or downloadLastApp, which both use apii; the inherited
        // xConfig is cast to TalvoniaConfig, so any other config type throws ClassCastException
        // here.
        apii =DailyWork_API.getInstance(this, (TalvoniaConfig) xConfig);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the service, so the
     * version decision runs on that thread whichever thread calls the listener.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {

                // For example currentVersionCode 5 against serviceVersionCode 6 goes to the update
                // branches, while 6 against 6 stops the service.
                if (currentVersionCode < serviceVersionCode) {// 需要更新
                    if (updateType == 0) {// 非强制更新
                        message = "检测有最新版本.";
                        ok = "更新";
                        cancel = "暂不";
                        api.startActivityNewTaskSerializable(UpdateDialogActivity_byokhttp_DailyWork.class, updateType, message, serviceVersionCode, serviceVersionName, ok, cancel);
                    } else if (updateType == 1) {// 强制更新
                        message = "检查有重要版本升级.";
                        ok = "马上更新";
                        cancel = null;
                        api.startActivityNewTaskSerializable(UpdateDialogActivity_byokhttp_DailyWork.class, updateType, message, serviceVersionCode, serviceVersionName, ok, cancel);
                    } else {// 静默升级
                        L.sdk("开始静默升级.");
                        downloadLastApp();
                    }
                } else {
                    L.sdk("当前版本已是最新.");
                    stopService();
                }
            }
        }
    };

    final XResponseListener listener = new XResponseListener<Response_GetAppLastVersion>() {

        @Override
        public void succeed(Response_GetAppLastVersion t) {
            // IsForce becomes updateType, read by the handler as 0 optional, 1 forced, anything
            // else silent; FileName becomes the download URL.
            serviceVersionCode = t.Version;
            serviceVersionName = t.VersionName;
            updateType = t.IsForce;
            updateUrl = t.FileName;
            // The choice is left to mHandler rather than made inside this callback.
            mHandler.sendEmptyMessage(0);
        }

        @Override
        public void failed(int httpcode, String msg) {
            stopService();
        }

    };

    @Override
    public void getServiceVersion() {
        // A failed request reaches listener.failed, which stops the service.
        apii.getAppLastVersion(this, apii.getXUpdateAppTag(), listener);
    }

    XOkHttpUtils.XDownloadCallbak xDownloadCallbak = new XOkHttpUtils.XDownloadCallbak() {
        @Override
        public void progress(String url, int progress, long sofar, long total) {
            L.sdk("progress=" + progress);
            // The progress value travels as the broadcast payload; the service itself only logs
            // it.
            api.sendBroadcastSerializable(XConstants.broadcast_action_progress_of_download_file, progress);
        }

        @Override
        public void complete() {
            L.sdk("complete to download.");
            api.sendBroadcastSerializable(XConstants.broadcast_action_complete_to_download_file);
            String path = apii.getAppTempFilePath();
            // Directory and name must match what downloadLastApp saved to, or the install points
            // at a missing file.
            File file = new File(path, "last_version.apk");
            api.installAPK(file);
            stopService();
        }

        @Override
        public void failed() {
            L.sdk("failed to download.");
            api.sendBroadcastSerializable(XConstants.broadcast_action_failed_to_download_file);
            stopService();
        }
    };


    @Override
    public void downloadLastApp() {
        String savePath = apii.getAppTempFilePath();
        // The fixed name last_version.apk replaces any earlier download in the temp directory; the
        // outcome returns through xDownloadCallbak.
        XOkHttpUtils.downloadFile(updateUrl, savePath, "last_version.apk", xDownloadCallbak);
    }

    private void stopService(){
        stopSelf();
    }

    @Override
    public void onDestroy() {
        L.sdk("updateAppService onDestroy...");
        super.onDestroy();
    }
}
