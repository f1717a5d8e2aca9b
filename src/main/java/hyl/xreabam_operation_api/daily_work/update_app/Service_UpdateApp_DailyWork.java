/*
 * Checks the server for a newer app version and drives the update flow. getServiceVersion asks the
 * API for the latest version, copies the reply into inherited fields, and posts message 0 to
 * mHandler. The handler compares versions, then either opens the update dialog activity, starts a
 * silent download, or stops the service. downloadLastApp saves the package to a temp directory,
 * broadcasts progress, completion or failure, and on completion hands the file to the installer.
 */
package hyl.xreabam_operation_api.daily_work.update_app;

import android.os.Handler;
import android.os.Message;

import hyl.xreabam_operation_api.base.TalvoniaConfig;
import hyl.xreabam_operation_api.base.entity.get_app_last_version.Response_GetAppLastVersion;
import hyl.xreabam_operation_api.daily_work.DailyWork_API;
import hyl.xsdk.sdk.api.android.other_api.okhttp.XOkHttpUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XConstants;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.service.XService_UpdateApp;

import java.io.File;

public class Service_UpdateApp_DailyWork extends XService_UpdateApp {
    /**
     * API helper built in initialize; getServiceVersion and downloadLastApp both use it, so
     * initialize must run before either.
     */
    private DailyWork_API apii;

    /**
     * Dialog texts filled in by mHandler just before they are passed to the dialog activity.
     */
    private String message;
    private String ok;
    private String cancel;


    @Override
    public void initialize() {
        // The inherited configuration is cast here, so it must be a TalvoniaConfig.
        apii = DailyWork_API.getInstance(this, (TalvoniaConfig) xConfig);
    }

    @Override
    public void getServiceVersion() {
        apii.getAppLastVersion(this, apii.getXUpdateAppTag(), new XResponseListener<Response_GetAppLastVersion>() {
            @Override
            public void succeed(Response_GetAppLastVersion response) {
                // Stores the server data in inherited fields that mHandler and downloadLastApp
                // read later; updateUrl becomes the download address.
                serviceVersionCode = response.Version;
                serviceVersionName = response.VersionName;
                updateType = response.IsForce;
                updateUrl = response.FileName;
                // Handing off to mHandler moves the version comparison onto the handler's thread
                // instead of running it inside the callback.
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void failed(int code, String message) {
                // On a failed version request no comparison is made and the service simply ends.
                stopService();
            }
        });
    }

    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs the service.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                // Example: current code 5 and server code 6 leads to an update; an equal or lower
                // server code stops the service.
                if (currentVersionCode < serviceVersionCode) {
                    if (updateType == 0) {
                        message = "检测有最新版本.";
                        ok = "更新";
                        cancel = "暂不";
                        api.startActivityNewTaskSerializable(UpdateDialogActivity_byokhttp_DailyWork.class,
                                updateType, message, serviceVersionCode, serviceVersionName, ok, cancel);
                    } else if (updateType == 1) {
                        message = "检查有重要版本升级.";
                        ok = "马上更新";
                        // Forced update: cancel is null, so the dialog receives only the confirm
                        // text.
                        cancel = null;
                        api.startActivityNewTaskSerializable(UpdateDialogActivity_byokhttp_DailyWork.class,
                                updateType, message, serviceVersionCode, serviceVersionName, ok, cancel);
                    } else {
                        //静默安装
                        L.sdk("开始静默升级.");
                        // Any updateType other than 0 or 1 downloads and installs without asking.
                        downloadLastApp();
                    }
                } else {
                    L.sdk("当前版本已是最新.");
                    stopSelf();
                }
            }
        }
    };

    @Override
    public void downloadLastApp() {
        final String path = apii.getAppTempFilePath();
        // The file is saved as last_version.apk under path; complete rebuilds the same File from
        // those two values.
        XOkHttpUtils.downloadFile(updateUrl, path, "last_version.apk", new XOkHttpUtils.XDownloadCallbak() {
            @Override
            public void progress(String filePath, int progress, long current, long total) {
                L.sdk("progress=" + progress);
                api.sendBroadcastSerializable(XConstants.broadcast_action_progress_of_download_file, progress);
            }

            @Override
            public void complete() {
                L.sdk("complete to download.");
                api.sendBroadcastSerializable(XConstants.broadcast_action_complete_to_download_file);

                File file = new File(path, "last_version.apk");
                api.installAPK(file);

                // The service stops once installation has been started.
                stopService();
            }

            @Override
            public void failed() {
                L.sdk("failed to download.");
                api.sendBroadcastSerializable(XConstants.broadcast_action_failed_to_download_file);
                stopService();
            }
        });
    }

    private void stopService() {
        stopSelf();
    }

    @Override
    public void onDestroy() {
        L.sdk("updateAppService onDestroy...");

        super.onDestroy();
    }

}
